/*
 * Implements AccountApi on top of braneto.accounts.AccountManager instead of the platform class,
 * and every account query and flow passes straight through. Only startAccountSyncSettings differs:
 * it opens a settings screen inside the calling app by intent action. AccountManagerProxy uses
 * this class when its system check fails or when rule 2 is chosen.
 */
package braneto.net;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import braneto.accounts.AccountManager;

class MiuiAccountDelegate implements AccountApi {
    private AccountManager accountManager;

    public MiuiAccountDelegate(Context appContext) {
        this.accountManager = AccountManager.get(appContext);
    }

    public AccountManagerFuture getAuthToken(Account account, String authTokenType, Bundle options, Activity activity, AccountManagerCallback callback, Handler handler) {
        return this.accountManager.getAuthToken(account, authTokenType, options, activity, callback, handler);
    }

    public AccountManagerFuture addAccount(String accountType, String authTokenType, String[] features, Bundle options, Activity activity, AccountManagerCallback callback, Handler handler) {
        return this.accountManager.addAccount(accountType, authTokenType, features, options, activity, callback, handler);
    }

    public void startAccountSyncSettings(Activity activity) {
        // setPackage limits resolution to the activity's own package, so an activity there must
        // declare this action or startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("braneto.settings.XIAOMI_ACCOUNT_SYNC_SETTINGS");
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }

    public Account[] getAccountsByType(String accountType) {
        return this.accountManager.getAccountsByType(accountType);
    }

    /**
     * Only the method name differs from the wrapped getAuthenticatorTypes.
     */
    public AuthenticatorDescription[] getAuthenticatorTypes2() {
        return this.accountManager.getAuthenticatorTypes();
    }

    public Account[] getAccounts() {
        return this.accountManager.getAccounts();
    }
}
