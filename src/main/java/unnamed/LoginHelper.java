/*
 * Static entry points for the account flows: starting each login thread, a direct sign-in through
 * AccountClient, and checks for a registered authenticator and for accounts of the expected type.
 * hasXiaomiDescriptor gates every account lookup, both here and in the two login threads.
 * GameCenterLoginThread uses parseServiceToken to pull the service token out of the decoded auth
 * token.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginHelper {
    private static String serviceToken = null;

    /**
     * Each call starts a new thread without checking whether one is already running, and the
     * callback methods are then invoked from that thread.
     */
    public static void startGameCenterLogin(Activity activity, LoginCallback callback) {
        new GameCenterLoginThread(activity, callback).start();
    }

    public static void startAppMarketLogin(Activity activity, LoginCallback callback) {
        new AppMarketLoginThread(activity, callback).start();
    }

    /**
     * A sign-in with user name and password at the sign-in service, for the service named (or
     * none).
     */
    public static AccountInfo login(String name, String password, String serviceId)
            throws IOException, StateException, AccountLoginException, InitException {
        return AccountClient.signIn(name, password, serviceId);
    }

    /**
     * An account added outside the game center signs it in, unless a login has finished.
     */
    public static void handleAccountAdded(Activity activity, LoginManager manager) {
        if (!manager.isLoggedIn()) {
            startGameCenterLogin(activity, manager);
        }
    }

    public static boolean hasXiaomiAccounts(Context context) {
        Account[] accounts = getXiaomiAccounts(context);
        return accounts != null && accounts.length > 0;
    }

    /**
     * Returns null rather than an empty array when no matching authenticator is registered;
     * hasXiaomiAccounts treats both cases as no accounts.
     */
    public static Account[] getXiaomiAccounts(Context context) {
        Account[] accounts = null;
        braneto.net.XiaomiAccountManager am = braneto.net.XiaomiAccountManager.getInstance(context);
        if (hasXiaomiDescriptor(am)) {
            accounts = am.getAccountsByType("com.xiaomi");
        }
        return accounts;
    }

    // The decoded auth token holds a JSON object before its last comma; returns its "serviceToken" member.
    static String parseServiceToken(String s) {
        // Returns null when the text before the comma is not JSON or has no "serviceToken" object.
        // With no comma, lastIndexOf returns -1 and substring throws, and this method does not
        // catch that exception.
        String result = null;
        String json = s.substring(0, s.lastIndexOf(44));
        try {
            result = new JSONObject(json).getJSONObject("serviceToken").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean hasXiaomiDescriptor(braneto.net.XiaomiAccountManager accountManager) {
        boolean existed = false;
        for (AuthenticatorDescription description : accountManager.getAuthenticatorTypes2()) {
            if (TextUtils.equals(description.type, "com.xiaomi")) {
                existed = true;
                break;
            }
        }
        return existed;
    }
}
