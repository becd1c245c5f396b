/*
 * Thread-safe connection manager that makes sure the idle-connection cleaner thread is running
 * each time a connection is requested.
 */
package unnamed;

import org.apache.http.conn.ClientConnectionRequest;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

class CleaningConnManager extends ThreadSafeClientConnManager
{
  public CleaningConnManager(HttpParams paramHttpParams, SchemeRegistry paramSchemeRegistry)
  {
    super(paramHttpParams, paramSchemeRegistry);
  }

  @Override
  public ClientConnectionRequest requestConnection(HttpRoute paramHttpRoute, Object paramObject)
  {
    // Starts the cleaner only when none is running; it closes connections idle for 15 seconds
    // every 30 seconds and ends once the pool is empty, so a later request starts it again.
    IdleConnectionCleaner.start(this, 15, 30);
    getConnectionsInPool();
    return super.requestConnection(paramHttpRoute, paramObject);
  }
}
