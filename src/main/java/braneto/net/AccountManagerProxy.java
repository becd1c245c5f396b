/*
 * Lazily created singleton that forwards every AccountApi call to one of two delegates: an
 * AccountManagerWrapper when the system account check passes, otherwise a MiuiAccountDelegate. The
 * check runs once in the constructor and is kept in systemAccountAvailable, so later calls to
 * selectDelegate only choose between cached delegate objects. The delegate field is
 * package-private because SystemAccountLoginCallback reads it after a login completes.
 * startAccountSyncSettings either opens sync settings at once or first adds an account and lets
 * that callback open them.
 */
package braneto.net;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

public class AccountManagerProxy implements AccountApi {
    private static volatile AccountManagerProxy instance;
    private final Context appContext;
    /**
     * Current target of every forwarded call; only selectDelegate replaces it.
     */
    AccountApi delegate;
    private boolean systemAccountAvailable;
    private MiuiAccountDelegate miuiDelegate;
    private AccountManagerWrapper systemDelegate;
    private boolean usingSystemAccount;

    private AccountManagerProxy(Context context) {
        this.appContext = context.getApplicationContext();
        // Must run before selectDelegate, which reads this flag to pick the delegate.
        this.systemAccountAvailable = checkSystemAccountAvailable(context);
        selectDelegate(0);
    }

    public static AccountManagerProxy getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // Double-checked locking on a volatile field; the context matters only on the first call,
        // and later callers get the existing instance whatever context they pass.
        if (instance == null) {
            synchronized (AccountManagerProxy.class) {
                if (instance == null) {
                    instance = new AccountManagerProxy(context);
                }
            }
        }
        return instance;
    }

    /**
     * Rules 0 and 1 pick the wrapper when the system check passed and fall back otherwise; rule 2
     * always picks MiuiAccountDelegate; any other value throws. Each delegate is created at most
     * once and then reused.
     */
    private void selectDelegate(int switchRule) {
        switch (switchRule) {
            case 0:
            case 1:
                if (this.systemAccountAvailable) {
                    if (this.systemDelegate == null) {
                        this.systemDelegate = new AccountManagerWrapper(this.appContext);
                    }
                    this.delegate = this.systemDelegate;
                    this.usingSystemAccount = true;
                    return;
                }
                if (this.miuiDelegate == null) {
                    this.miuiDelegate = new MiuiAccountDelegate(this.appContext);
                }
                this.delegate = this.miuiDelegate;
                this.usingSystemAccount = false;
                return;
            case 2:
                if (this.miuiDelegate == null) {
                    this.miuiDelegate = new MiuiAccountDelegate(this.appContext);
                }
                this.delegate = this.miuiDelegate;
                this.usingSystemAccount = false;
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    private boolean checkSystemAccountAvailable(Context appContext) {
        PackageManager pm = appContext.getPackageManager();
        boolean systemAppAvailable = false;
        try {
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM, so the package must be part of the system
            // image, not merely installed; a missing package lands in the catch and yields false.
            if ((pm.getPackageInfo("com.xiaomi.xmsf", 0).applicationInfo.flags & 1) != 0) {
                systemAppAvailable = true;
            }
            if (systemAppAvailable) {
                boolean authenticatorAvailable = false;
                // The loop does not stop at the first match; it only records whether any
                // registered authenticator has the expected type.
                for (AuthenticatorDescription description : AccountManager.get(appContext).getAuthenticatorTypes()) {
                    if (TextUtils.equals(description.type, "com.xiaomi")) {
                        authenticatorAvailable = true;
                    }
                }
                if (authenticatorAvailable) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public AccountManagerFuture getAuthToken(Account account, String authTokenType, Bundle options, Activity activity, AccountManagerCallback callback, Handler handler) {
        return this.delegate.getAuthToken(account, authTokenType, options, activity, callback, handler);
    }

    public AccountManagerFuture addAccount(String accountType, String authTokenType, String[] features, Bundle options, Activity activity, AccountManagerCallback callback, Handler handler) {
        return delegate.addAccount(accountType, authTokenType, features, options, activity, callback, handler);
    }

    /**
     * If an account of either accepted type exists, settings open at once through the delegate;
     * with none, addAccount runs and SystemAccountLoginCallback opens settings after it succeeds.
     */
    public void startAccountSyncSettings(Activity activity) {
        for (Account account : getAccounts()) {
            if (TextUtils.equals(account.type, "com.xiaomi") || TextUtils.equals(account.type, "com.xiaomi.unactivated")) {
                this.delegate.startAccountSyncSettings(activity);
                return;
            }
        }
        addAccount("com.xiaomi", null, null, null, activity, new SystemAccountLoginCallback(this, activity), null);
    }

    public Account[] getAccountsByType(String accountType) {
        return this.delegate.getAccountsByType(accountType);
    }

    public AuthenticatorDescription[] getAuthenticatorTypes2() {
        return this.delegate.getAuthenticatorTypes2();
    }

    public Account[] getAccounts() {
        return this.delegate.getAccounts();
    }

    public boolean isSystemAccountAvailable() {
        return this.systemAccountAvailable;
    }

    /**
     * Reapplies rule 0. Because systemAccountAvailable is never recomputed, this returns to the
     * same cached delegate the constructor picked.
     */
    public void refreshDelegate() {
        selectDelegate(0);
    }
}
