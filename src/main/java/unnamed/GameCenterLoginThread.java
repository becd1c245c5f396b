/*
 * Runs on its own thread to fetch a "gamecenter" auth token for the account from getXiaomiAccount,
 * then reports one result code to LoginCallback.onGameCenterResult along with the activity. It
 * uses the same codes as AppMarketLoginThread: 2 without a matching authenticator, 1 without an
 * account, 3 for an error message with error code 8, 4 for any other failure or exception, and 5
 * on success. On success, LoginInfo.parse has stored the parsed login as LoginInfo.getCurrent(),
 * and its mid and uid are passed as the miuid and fuid arguments.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.data.SettingsStore;

import java.net.URLDecoder;

class GameCenterLoginThread extends Thread {
    private final Activity activity;
    private final LoginCallback callback;

    GameCenterLoginThread(Activity activity, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            braneto.net.XiaomiAccountManager am = braneto.net.XiaomiAccountManager.getInstance(this.activity);
            if (LoginHelper.hasXiaomiDescriptor(am)) {
                Account account = am.getXiaomiAccount();
                if (account == null) {
                    this.callback.onGameCenterResult(this.activity, 1, null, null);
                    return;
                }
                AccountManagerFuture accountManagerFuture = am.getAuthToken(account, "gamecenter", null, this.activity, null, null);
                // Blocks this worker thread until the token request finishes.
                Bundle bundle = (Bundle) accountManagerFuture.getResult();
                if (bundle.getString("errorMessage") == null || bundle.getInt("errorCode") != 8) {
                    if (accountManagerFuture.isDone()) {
                        String authToken = null;
                        try {
                            authToken = bundle.getString("authtoken");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(authToken)) {
                            this.callback.onGameCenterResult(this.activity, 4, null, null);
                            return;
                        }
                        // The token is URL-decoded as UTF-8 before parsing. If it has no comma,
                        // the substring call in parseServiceToken throws and the outer catch
                        // reports code 4.
                        String serviceToken = LoginHelper.parseServiceToken(URLDecoder.decode(authToken, "UTF-8"));
                        if (TextUtils.isEmpty(serviceToken)) {
                            this.callback.onGameCenterResult(this.activity, 4, null, null);
                            return;
                        }
                        // If the service token is not valid login JSON, it is reported as code 4.
                        if (LoginInfo.parse(serviceToken) != null) {
                            SettingsStore.getInstance().getString("uuid");
                            // getCurrent() returns the object that the parse call above has just
                            // stored, so its mid and uid come from this token.
                            this.callback.onGameCenterResult(this.activity, 5, LoginInfo.getCurrent().mid, LoginInfo.getCurrent().uid);
                        } else {
                            this.callback.onGameCenterResult(this.activity, 4, null, null);
                        }
                        return;
                    }
                    this.callback.onGameCenterResult(this.activity, 4, null, null);
                    return;
                }
                this.callback.onGameCenterResult(this.activity, 3, null, null);
                return;
            }
            this.callback.onGameCenterResult(this.activity, 2, null, null);
        } catch (Exception e2) {
            this.callback.onGameCenterResult(this.activity, 4, null, null);
        }
    }
}
