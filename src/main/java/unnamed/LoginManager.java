/*
 * Singleton that tracks login progress in loginState and drives the chain of logins: a successful
 * GameCenterLoginThread result starts AppMarketLoginThread, and a successful app-market result
 * completes the login. The states are 0 after logout, 1 while the first login runs, 2 after result
 * code 3, 3 after the game-center step, and 4 when both steps have succeeded; only 4 counts as
 * logged in. Outcomes go out as local broadcasts, and the callbacks run on the login threads.
 */
package unnamed;

import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.ui.account.integral.IntegralManager;

public class LoginManager implements LoginCallback {
    private static LoginManager instance = null;
    /**
     * Used only by loginWithType in refreshAccount; on a matching account it starts the
     * game-center login with this manager as callback.
     */
    private AccountManagerCallback callback = new AccountCallback(this);
    Activity activity;
    private int loginState;

    private LoginManager(Activity activity) {
        this.activity = activity;
        // This runs once per process through init. If an account is present the login chain starts
        // at once; otherwise the stored ids and session are cleared.
        if (LoginHelper.hasXiaomiAccounts(this.activity)) {
            this.loginState = 1;
            LoginHelper.startGameCenterLogin(this.activity, this);
            return;
        }
        this.loginState = 0;
        logout();
    }

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Must be called before getInstance, which returns null until then. Later calls only swap the
     * activity, so the constructor's login attempt is not repeated.
     */
    public static void init(Activity activity) {
        if (instance == null) {
            instance = new LoginManager(activity);
        } else {
            instance.activity = activity;
        }
    }

    private void sendBroadcast(String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast(intent);
    }

    private void refreshAccount() {
        if (this.activity != null) {
            braneto.net.XiaomiAccountManager.getInstance(this.activity).logout();
            braneto.net.XiaomiAccountManager.getInstance(this.activity).loginWithType("gamecenter", this.activity, this.callback, null);
        }
    }

    @Override
    public void onAppMarketResult(int errorCode, String userId, String serviceToken, String securityKey) {
        if (3 == errorCode) {
            this.loginState = 2;
        }
        boolean result = false;
        if (5 == errorCode) {
            AppMarketSession.getInstance().setUserId(userId);
            AppMarketSession.getInstance().setServiceToken(serviceToken);
            AppMarketSession.getInstance().setSecurityKey(securityKey);
            this.loginState = 4;
            result = true;
        }
        // The boolean extra is true only for code 5, and every other code broadcasts false.
        Intent intent = new Intent("intent_action_app_market_login");
        intent.putExtra("intent_extra_app_market_login_code", result);
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
    }

    @Override
    public void onGameCenterResult(Context context, int errorCode, String miuid, String fuid) {
        if (3 == errorCode) {
            this.loginState = 2;
        }
        if (5 != errorCode) {
            sendBroadcast("intent_action_game_center_login_fail");
        } else if (TextUtils.isEmpty(miuid)) {
            sendBroadcast("intent_action_game_center_login_fail");
        } else {
            this.loginState = 3;
            // The app-market login runs on its own thread, in parallel with the id updates below.
            LoginHelper.startAppMarketLogin(this.activity, this);
            // A different account signed in: drop the old ids and integral data
            if (!TextUtils.equals(UserIdentity.getInstance().getMiuid(context), miuid)) {
                UserIdentity.getInstance().clearIds(context);
                UserIdentity.getInstance().saveMiuid(context, miuid);
                UserIdentity.getInstance().saveFuid(context, fuid);
                UserIdentity.getInstance().fetchUuidAsync(context);
                IntegralManager.getInstance().clearCachedIntegral();
                IntegralManager.getInstance().resetOpenDate(this.activity);
            }
            sendBroadcast("intent_action_game_center_login");
        }
    }

    public int getLoginState() {
        return this.loginState;
    }

    /**
     * With accounts present, this retries the token flow; otherwise refreshAccount logs out and
     * asks the account manager to log in again.
     */
    public void checkLogin() {
        if (LoginHelper.hasXiaomiAccounts(this.activity)) {
            LoginHelper.startGameCenterLogin(this.activity, this);
        } else {
            refreshAccount();
        }
    }

    public void logout() {
        this.loginState = 0;
        UserIdentity.getInstance().clearIds(this.activity);
        AppMarketSession.getInstance().clear();
    }

    public boolean isLoggedIn() {
        return this.loginState == 4;
    }
}
