/*
 * Background thread that periodically closes expired and idle connections of one
 * CleaningConnManager. Only one instance is meant to run at a time, tracked in a static field. The
 * thread ends when the pool is empty or it is interrupted, which lets a later start launch a new
 * one.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

class IdleConnectionCleaner extends Thread
{
  /**
   * Also read and cleared in run under the same class lock that start holds.
   */
  private static IdleConnectionCleaner instance = null;
  private final int idleSeconds;
  private final int intervalSeconds;
  private final CleaningConnManager connManager;

  public IdleConnectionCleaner(CleaningConnManager connManager, int idleSeconds, int intervalSeconds)
  {
    this.connManager = connManager;
    this.idleSeconds = idleSeconds;
    this.intervalSeconds = intervalSeconds;
  }

  public static synchronized void start(CleaningConnManager connManager, int idleSeconds, int intervalSeconds)
  {
    // Calls made while a cleaner runs are ignored, even with another manager or other timings.
    if (instance == null)
    {
      instance = new IdleConnectionCleaner(connManager, idleSeconds, intervalSeconds);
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
        // With 30 seconds this gives 30000 ms; the multiplication is done in int before widening
        // to long.
        long intervalMillis = this.intervalSeconds * 1000;
        synchronized (this)
        {
          // wait needs this object's monitor and pauses for up to the interval.
          wait(intervalMillis);
        }
        this.connManager.closeExpiredConnections();
        this.connManager.closeIdleConnections(this.idleSeconds, TimeUnit.SECONDS);
        synchronized (IdleConnectionCleaner.class)
        {
          // The pool check and the clearing of instance run under the class lock also held by
          // start, so they cannot interleave with a start call.
          if (this.connManager.getConnectionsInPool() == 0)
          {
            instance = null;
            return;
          }
        }
      }
    }
    catch (InterruptedException e)
    {
      // An interrupt also clears instance, letting the next start create a new cleaner.
      instance = null;
    }
  }
}
