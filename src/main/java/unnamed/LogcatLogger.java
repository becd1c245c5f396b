package unnamed;

import android.util.Log;

/**
 * Logger that writes to Android logcat. The log methods write at verbose level under tag; tag is
 * never assigned here, so it stays null.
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

    @Override
    public void info(String paramString1, String paramString2)
    {
      Log.i(paramString1, paramString2);
    }

    @Override
    public void error(String paramString1, String paramString2, Throwable paramThrowable)
    {
      // Without a throwable, the two-argument form is used.
      if (paramThrowable != null)
      {
        Log.e(paramString1, paramString2, paramThrowable);
        return;
      }
      Log.e(paramString1, paramString2);
    }

    @Override
    public void debug(String paramString1, String paramString2)
    {
      Log.d(paramString1, paramString2);
    }

    @Override
    public void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
