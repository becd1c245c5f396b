package unnamed;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.File;

/**
 * Process-wide handler that logs an uncaught exception to crash.log and then ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler
{
  private Context context;

  public CrashHandler(Context paramContext)
  {
    this.context = paramContext;
    // Registering in the constructor replaces any default handler set before.
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  public static void handleCrash(Context paramContext, Throwable paramThrowable)
  {
    try
    {
      File localFile = new File(paramContext.getFilesDir(), "crash.log");
      FileLogger localFileLogger = new FileLogger(localFile.getAbsolutePath());
      Log.e("GameSDKService", "", paramThrowable);
      localFileLogger.error("GameSDKService", "", paramThrowable);
      localFileLogger.close();
      // Runs only after the log is closed, so the trace is on disk before the process dies.
      Process.killProcess(Process.myPid());
      System.exit(1001);
      return;
    }
    catch (Exception localException)
    {
      Log.e("GameSDKService", "", paramThrowable);
      Process.killProcess(Process.myPid());
      System.exit(1001);
    }
  }

  @Override
  public void uncaughtException(Thread paramThread, Throwable paramThrowable)
  {
    // A null throwable is ignored and nothing is logged.
    if (paramThrowable != null)
    {
      handleCrash(this.context, paramThrowable);
    }
  }
}
