/*
 * Singleton front for account handling that forwards AccountApi calls to the shared
 * AccountManagerProxy and keeps a TokenStore for logout. Its own methods add a presence check:
 * before opening sync settings or logging in, it scans all accounts for either accepted type. It
 * starts addAccount with the fixed type only when it finds none. AccountLoginCallback reaches back
 * into the package-private accountProxy field to finish the settings flow.
 */
package braneto.net;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

public class XiaomiAccountManager implements AccountApi, PaymentService {
    private static volatile XiaomiAccountManager instance;
    private final Context appContext;
    AccountManagerProxy accountProxy;
    private TokenStore tokenStore;

    private XiaomiAccountManager(Context context, boolean newInstance) {
        this.appContext = context.getApplicationContext();
        // AccountManagerProxy.getInstance returns its shared singleton, so the accounts seen here
        // are the same ones every other user of the proxy sees.
        this.accountProxy = AccountManagerProxy.getInstance(this.appContext);
        this.tokenStore = TokenStore.getInstance(this.appContext);
    }

    public static XiaomiAccountManager getInstance(Context context) {
        return getInstanceWithFlag(context, false);
    }

    public static XiaomiAccountManager getInstanceWithFlag(Context context, boolean newInstance) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // Double-checked locking on a volatile field; only the first caller's context and flag are
        // used.
        if (instance == null) {
            synchronized (XiaomiAccountManager.class) {
                if (instance == null) {
                    instance = new XiaomiAccountManager(context, newInstance);
                }
            }
        }
        return instance;
    }

    public AccountManagerFuture getAuthToken(Account account, String authTokenType, Bundle options, Activity activity, AccountManagerCallback callback, Handler handler) {
        return this.accountProxy.getAuthToken(account, authTokenType, options, activity, callback, handler);
    }

    public AccountManagerFuture addAccount(String accountType, String authTokenType, String[] features, Bundle options, Activity activity, AccountManagerCallback callback, Handler handler) {
        return this.accountProxy.addAccount(accountType, authTokenType, features, options, activity, callback, handler);
    }

    /**
     * The proxy repeats this check itself. When no account exists, AccountLoginCallback calls the
     * proxy once addAccount returns a bundle.
     */
    public void startAccountSyncSettings(Activity activity) {
        for (Account account : getAccounts()) {
            if (TextUtils.equals(account.type, "com.xiaomi") || TextUtils.equals(account.type, "com.xiaomi.unactivated")) {
                this.accountProxy.startAccountSyncSettings(activity);
                return;
            }
        }
        addAccount("com.xiaomi", null, null, null, activity, new AccountLoginCallback(this, activity), null);
    }

    /**
     * The accountType argument becomes the authTokenType of addAccount; the account type that gets
     * added is always the fixed one.
     */
    public void loginWithType(String accountType, Activity activity, AccountManagerCallback callback, Handler handler) {
        loginIfAbsent(accountType, null, null, activity, callback, handler);
    }

    /**
     * If an account of either accepted type exists, this returns at once and the callback is never
     * called.
     */
    public void loginIfAbsent(String accountType, String[] features, Bundle options, Activity activity, AccountManagerCallback callback, Handler handler) {
        for (Account account : getAccounts()) {
            if (TextUtils.equals(account.type, "com.xiaomi") || TextUtils.equals(account.type, "com.xiaomi.unactivated")) {
                return;
            }
        }
        addAccount("com.xiaomi", accountType, features, options, activity, callback, handler);
    }

    public Account[] getAccountsByType(String accountType) {
        return this.accountProxy.getAccountsByType(accountType);
    }

    public AuthenticatorDescription[] getAuthenticatorTypes2() {
        return this.accountProxy.getAuthenticatorTypes2();
    }

    public Account[] getAccounts() {
        return this.accountProxy.getAccounts();
    }

    /**
     * Resets the proxy to rule 0 and then clears the token store; no account is removed from the
     * account manager here.
     */
    public void logout() {
        this.accountProxy.refreshDelegate();
        this.tokenStore.clear();
    }

    public Account getXiaomiAccount() {
        // Returns only the first account of the type, or null when there is none.
        Account[] accounts = this.accountProxy.getAccountsByType("com.xiaomi");
        return accounts.length > 0 ? accounts[0] : null;
    }
}
