/*
 * Runs on its own thread to fetch an "appmarket" auth token for the first account of the expected
 * type, then reports one result code to LoginCallback.onAppMarketResult. The codes are 2 when no
 * matching authenticator is registered, 1 when there are no accounts, 3 when the result has an
 * error message with error code 8, 4 for every other failure including any exception, and 5 with
 * the account name and the two token parts on success. The callback runs on this worker thread,
 * not the caller's.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

class AppMarketLoginThread extends Thread {
    private final Activity activity;
    private final LoginCallback callback;

    AppMarketLoginThread(Activity activity, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            braneto.net.XiaomiAccountManager am = braneto.net.XiaomiAccountManager.getInstance(this.activity);
            if (LoginHelper.hasXiaomiDescriptor(am)) {
                Account[] accounts = am.getAccountsByType("com.xiaomi");
                if (accounts.length == 0) {
                    this.callback.onAppMarketResult(1, null, null, null);
                    return;
                }
                AccountManagerFuture future = am.getAuthToken(accounts[0], "appmarket", null, this.activity, null, null);
                // getResult blocks this thread until the account manager answers, which is why the
                // work is kept off the caller's thread.
                Bundle bundle = (Bundle) future.getResult();
                if (bundle.getString("errorMessage") == null || bundle.getInt("errorCode") != 8) {
                    if (future.isDone()) {
                        String authToken = null;
                        String authAccount = null;
                        try {
                            authToken = bundle.getString("authtoken");
                            authAccount = bundle.getString("authAccount");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(authToken)) {
                            this.callback.onAppMarketResult(4, null, null, null);
                            return;
                        }
                        authToken.lastIndexOf(44);
                        // StringPair.parse splits the token into first and second, which
                        // LoginManager stores as service token and security key. Both parts and
                        // the account name must be non-empty before code 5 is sent.
                        miui.util.StringPair pair = miui.util.StringPair.parse(authToken);
                        if (TextUtils.isEmpty(pair.first) || TextUtils.isEmpty(pair.second) || TextUtils.isEmpty(authAccount)) {
                            this.callback.onAppMarketResult(4, null, null, null);
                            return;
                        }
                        this.callback.onAppMarketResult(5, authAccount, pair.first, pair.second);
                        return;
                    }
                    this.callback.onAppMarketResult(4, null, null, null);
                    return;
                }
                this.callback.onAppMarketResult(3, null, null, null);
                return;
            }
            this.callback.onAppMarketResult(2, null, null, null);
        } catch (Exception e2) {
            this.callback.onAppMarketResult(4, null, null, null);
        }
    }
}
