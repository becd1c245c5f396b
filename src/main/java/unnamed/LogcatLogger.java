package unnamed;

import android.util.Log;

/**
 * Writes every message at verbose level under tag; tag is never assigned here, so it stays null.
 */
public class LogcatLogger implements Logger {
    private String tag;

    @Override
    public void log(String message) {
        Log.v(this.tag, message);
    }

    @Override
    public void log(String message, Throwable e) {
        Log.v(this.tag, message, e);
    }
}
