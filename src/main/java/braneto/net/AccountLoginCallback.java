/*
 * Completion callback for the account-adding flow started by XiaomiAccountManager: once a result
 * bundle arrives, it asks the owner's AccountManagerProxy to open sync settings for the activity.
 */
package braneto.net;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;

class AccountLoginCallback implements AccountManagerCallback {
    final XiaomiAccountManager owner;
    private final Activity activity;

    AccountLoginCallback(XiaomiAccountManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public void run(AccountManagerFuture future) {
        if (future.isDone()) {
            try {
                // Any exception from getResult, such as a cancellation, ends the callback quietly,
                // and so does a null bundle.
                if (((Bundle) future.getResult()) == null) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            this.owner.accountProxy.startAccountSyncSettings(this.activity);
        }
    }
}
