package unnamed;

import android.util.Log;

/**
 * Logger that writes to Android logcat.
 */
public class LogcatLogger implements Logger
{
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
