/*
 * Mirrors the shape of the platform AccountManager, so callers use one set of methods whichever
 * implementation serves them; the future-returning methods take the same Activity, callback and
 * Handler as the platform's calls.
 */
package braneto.net;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The account calls the game center makes, answered by the system account manager
 * (AccountManagerWrapper) or by the in-app one (MiuiAccountDelegate), chosen by AccountManagerProxy.
 */
public interface AccountApi {
    AccountManagerFuture getAuthToken(Account account, String authTokenType, Bundle options, Activity activity, AccountManagerCallback callback, Handler handler);

    AccountManagerFuture addAccount(String accountType, String authTokenType, String[] features, Bundle options, Activity activity, AccountManagerCallback callback, Handler handler);

    /**
     * Opening the page needs an Activity to start it from; what opens depends on the
     * implementation.
     */
    void startAccountSyncSettings(Activity activity);

    Account[] getAccountsByType(String accountType);

    AuthenticatorDescription[] getAuthenticatorTypes2();

    Account[] getAccounts();
}
