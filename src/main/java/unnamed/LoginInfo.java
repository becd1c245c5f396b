/*
 * Parses the login JSON carried in the service token and keeps the last successful result in a
 * shared static slot, which GameCenterLoginThread reads through getCurrent.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class LoginInfo {
    private static LoginInfo current;
    String akey;
    String key;
    String mid;
    String session;
    String uid;

    public static LoginInfo getCurrent() {
        return current;
    }

    public static LoginInfo parse(String json) {
        LoginInfo result = null;
        // Empty or null input returns null without touching current.
        if (!TextUtils.isEmpty(json)) {
            try {
                LoginInfo info = new LoginInfo();
                // All five keys must be present. If getString throws for any of them, current
                // keeps its previous value and null is returned.
                JSONObject object = new JSONObject(json);
                info.session = object.getString("session");
                info.key = object.getString("key");
                info.uid = object.getString("uid");
                info.akey = object.getString("akey");
                info.mid = object.getString("mid");
                current = info;
                result = info;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public String getSession() {
        return this.session;
    }

    public String getUid() {
        return this.uid;
    }

    public String getMid() {
        return this.mid;
    }
}
