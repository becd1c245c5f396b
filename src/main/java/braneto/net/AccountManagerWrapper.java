/*
 * Implements AccountApi by passing each call straight to the platform AccountManager obtained for
 * the given context, so futures, callbacks and exceptions are the platform's own. Only
 * startAccountSyncSettings does its own work, launching a settings screen by intent action.
 */
package braneto.net;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * The system account manager, used when the system account app (com.xiaomi.xmsf) serves the
 * "com.xiaomi" accounts; the account page is the system's.
 */
class AccountManagerWrapper implements AccountApi {
    /**
     * Obtained once in the constructor and reused for every call.
     */
    private final AccountManager accountManager;

    AccountManagerWrapper(Context context) {
        this.accountManager = AccountManager.get(context);
    }

    public AccountManagerFuture getAuthToken(Account account, String authTokenType, Bundle options, Activity activity, AccountManagerCallback callback, Handler handler) {
        // With an Activity the platform can start the authenticator's own login screen; with null
        // the intent comes back in the result Bundle instead.
        return this.accountManager.getAuthToken(account, authTokenType, options, activity, callback, handler);
    }

    public AccountManagerFuture addAccount(String accountType, String authTokenType, String[] features, Bundle options, Activity activity, AccountManagerCallback callback, Handler handler) {
        // Arguments pass through unchanged in the platform's order; the features array may be
        // null.
        return this.accountManager.addAccount(accountType, authTokenType, features, options, activity, callback, handler);
    }

    public void startAccountSyncSettings(Activity activity) {
        // Starts the screen named by a fixed action string; if no app handles that action,
        // startActivity throws ActivityNotFoundException to the caller.
        activity.startActivity(new Intent("android.settings.XIAOMI_ACCOUNT_SYNC_SETTINGS"));
    }

    public Account[] getAccountsByType(String accountType) {
        return this.accountManager.getAccountsByType(accountType);
    }

    public AuthenticatorDescription[] getAuthenticatorTypes2() {
        // Returns the platform's getAuthenticatorTypes result unchanged.
        return this.accountManager.getAuthenticatorTypes();
    }

    public Account[] getAccounts() {
        return this.accountManager.getAccounts();
    }
}
