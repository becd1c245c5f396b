/*
 * Keeps the user's uuid, fuid and miuid in SettingsStore and saves after every change. A uuid
 * comes either from the legacy "gamecenterid" default preference, which migrateLegacyId moves over
 * once, or from a background UuidFetchThread. The save methods ignore empty values and the string
 * "null" in any letter case, and the getters return null for a missing or empty value or a null
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.data.SettingsStore;

public class UserIdentity {
    private static UserIdentity instance = new UserIdentity();
    /**
     * Set by the first fetchUuidAsync and never reset, so at most one fetch thread starts per
     * process, even if that fetch stores nothing.
     */
    private static boolean migrated = false;

    private UserIdentity() {
    }

    public static UserIdentity getInstance() {
        return instance;
    }

    private boolean migrateLegacyId(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String legacyId = pref.getString("gamecenterid", "");
        // An empty or "null" legacy value is left in place and counts as not migrated, so
        // ensureUuid falls back to fetching.
        if (TextUtils.isEmpty(legacyId) || legacyId.equalsIgnoreCase("null")) {
            return false;
        }
        SettingsStore.getInstance().put("uuid", legacyId);
        SettingsStore.getInstance().save();
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("gamecenterid");
        editor.commit();
        return true;
    }

    public void ensureUuid(Context context) {
        // Does nothing when a uuid is already stored.
        if (TextUtils.isEmpty(getUuid(context)) && !migrateLegacyId(context)) {
            fetchUuidAsync(context);
        }
    }

    public void saveFuid(Context context, String fuid) {
        if (!TextUtils.isEmpty(fuid) && context != null && !fuid.equalsIgnoreCase("null")) {
            SettingsStore.getInstance().put("fuid", fuid);
            SettingsStore.getInstance().save();
        }
    }

    public void fetchUuidAsync(Context context) {
        if (context != null && !migrated) {
            migrated = true;
            new UuidFetchThread(this, context).start();
        }
    }

    public void saveMiuid(Context context, String miuid) {
        if (!TextUtils.isEmpty(miuid) && context != null && !miuid.equalsIgnoreCase("null")) {
            SettingsStore.getInstance().put("miuid", miuid);
            SettingsStore.getInstance().save();
        }
    }

    public String getUuid(Context context) {
        if (context != null) {
            String uuid = SettingsStore.getInstance().getString("uuid");
            if (!TextUtils.isEmpty(uuid)) {
                return uuid;
            }
        }
        return null;
    }

    public String getFuid(Context context) {
        if (context != null) {
            String fuid = SettingsStore.getInstance().getString("fuid");
            if (!TextUtils.isEmpty(fuid)) {
                return fuid;
            }
        }
        return null;
    }

    public String getMiuid(Context context) {
        if (context != null) {
            String miuid = SettingsStore.getInstance().getString("miuid");
            if (!TextUtils.isEmpty(miuid)) {
                return miuid;
            }
        }
        return null;
    }

    /**
     * Leaves the uuid in place and removes only the two account-bound ids, which LoginManager does
     * on logout or when the account changes.
     */
    public void clearIds(Context context) {
        SettingsStore.getInstance().delete("fuid");
        SettingsStore.getInstance().delete("miuid");
        SettingsStore.getInstance().save();
    }
}
