package unnamed;

/**
 * Logging sink; GameLog sends each call to every registered logger.
 */
public abstract interface Logger
{
  public abstract void debug(String paramString1, String paramString2);

  public abstract void info(String paramString1, String paramString2);
  public abstract void error(String paramString1, String paramString2, Throwable paramThrowable);
  public abstract void warn(String tag, String message);

}
