/*
 * Installs itself as the default handler for uncaught exceptions. Any uncaught throwable is logged
 * to logcat and appended to crash.log in the app's files directory, and then the process is ended.
 */
package unnamed;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.File;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
  private Context context;

  public CrashHandler(Context context)
  {
    this.context = context;
    // Registering in the constructor means that creating an instance is enough to replace the
    // previous default handler.
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  public static void handleCrash(Context context, Throwable throwable)
  {
    try
    {
      File logFile = new File(context.getFilesDir(), "crash.log");
      FileLogger logger = new FileLogger(logFile.getAbsolutePath());
      Log.e("GameSDKService", "", throwable);
      logger.error("GameSDKService", "", throwable);
      logger.close();
      // killProcess and exit both follow the logging, so the process ends even when logging
      // succeeded; both paths use exit code 1001.
      Process.killProcess(Process.myPid());
      System.exit(1001);
      return;
    }
    catch (Exception e)
    {
      // If the file logger fails, the trace still reaches logcat before the process is ended.
      Log.e("GameSDKService", "", throwable);
      Process.killProcess(Process.myPid());
      System.exit(1001);
    }
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable)
  {
    if (throwable != null)
    {
      handleCrash(this.context, throwable);
    }
  }
}
