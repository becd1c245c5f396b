/*
 * Callback that AccountManagerProxy passes to addAccount. After a successful add, it opens sync
 * settings through the proxy's current delegate directly, skipping the account check the proxy
 * would otherwise repeat.
 */
package braneto.net;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;

class SystemAccountLoginCallback implements AccountManagerCallback {
    final AccountManagerProxy owner;
    private final Activity activity;

    SystemAccountLoginCallback(AccountManagerProxy owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public void run(AccountManagerFuture future) {
        if (future.isDone()) {
            try {
                // A cancellation, an error from getResult or a null bundle each ends the callback
                // without opening anything.
                if (((Bundle) future.getResult()) == null) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            this.owner.delegate.startAccountSyncSettings(this.activity);
        }
    }
}
