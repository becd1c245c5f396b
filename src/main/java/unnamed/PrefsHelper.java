/*
 * Reads and writes string and long values in one fixed app-private preferences file, which each
 * call opens again by name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static String getString(Context c, String key) {
        SharedPreferences sp = c.getSharedPreferences("pref_com_xiaomi_xmsf", Context.MODE_PRIVATE);
        // Returns null when the key is absent.
        return sp.getString(key, null);
    }

    public static void putLong(Context c, String key, long val) {
        SharedPreferences sp = c.getSharedPreferences("pref_com_xiaomi_xmsf", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(key, val);
        // commit writes to storage synchronously and blocks the calling thread; its boolean result
        // is ignored, so a failed write goes unnoticed here.
        edit.commit();
    }

    public static long getLong(Context c, String key, long defaultVal) {
        SharedPreferences sp = c.getSharedPreferences("pref_com_xiaomi_xmsf", Context.MODE_PRIVATE);
        return sp.getLong(key, defaultVal);
    }

    public static void putString(Context c, String key, String val) {
        SharedPreferences sp = c.getSharedPreferences("pref_com_xiaomi_xmsf", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, val);
        edit.commit();
    }
}
