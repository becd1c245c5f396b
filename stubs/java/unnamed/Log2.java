package unnamed;

import android.util.Log;

/**
 * Stand-in for the push SDK's log wrapper (unnamed.Log2): writes to logcat under one tag.
 * b is used for raw stream lines, log for everything else.
 */
public class Log2 {
    private static final String TAG = "Push";

    public static void b(String msg) {
        Log.v(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
