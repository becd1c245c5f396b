package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * At most one cleaner thread runs at a time; the static instance field is guarded by the class
 * lock.
 */
class IdleConnectionCleaner extends Thread
{
  private static IdleConnectionCleaner instance = null;
  private final int idleSeconds;
  private final int intervalSeconds;
  private final CleaningConnManager connManager;

  public IdleConnectionCleaner(CleaningConnManager paramCleaningConnManager, int paramInt1, int paramInt2)
  {
    this.connManager = paramCleaningConnManager;
    this.idleSeconds = paramInt1;
    this.intervalSeconds = paramInt2;
  }

  /**
   * Arguments after the first call are ignored while a cleaner is alive.
   */
  public static synchronized void start(CleaningConnManager paramCleaningConnManager, int paramInt1, int paramInt2)
  {
    if (instance == null)
    {
      IdleConnectionCleaner localIdleConnectionCleaner = new IdleConnectionCleaner(paramCleaningConnManager, paramInt1, paramInt2);
      instance = localIdleConnectionCleaner;
      instance.start();
    }
  }

  // Closes expired and idle connections periodically and stops once the pool is empty
  @Override
  public void run()
  {
    try
    {
      while (true)
      {
        int i = this.intervalSeconds;
        // Converts the interval to milliseconds, e.g. 30 seconds gives 30000.
        int j = i * 1000;
        long l = j;
        synchronized (this)
        {
          wait(l);
        }
        this.connManager.closeExpiredConnections();
        CleaningConnManager localCleaningConnManager = this.connManager;
        int k = this.idleSeconds;
        TimeUnit localTimeUnit = TimeUnit.SECONDS;
        localCleaningConnManager.closeIdleConnections(k, localTimeUnit);
        // Uses the same lock as start, so a new request cannot see a stale instance while this
        // thread is deciding to exit.
        synchronized (IdleConnectionCleaner.class)
        {
          if (this.connManager.getConnectionsInPool() == 0)
          {
            instance = null;
            return;
          }
        }
      }
    }
    catch (InterruptedException localInterruptedException)
    {
      // Cleared without the class lock, unlike the normal exit path.
      instance = null;
    }
  }
}
