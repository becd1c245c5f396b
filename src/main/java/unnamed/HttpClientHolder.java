/*
 * Lazily builds one shared DefaultHttpClient under a lock. The client gets a connection manager
 * configured for HTTP and, when possible, HTTPS, plus a retry handler and request and response
 * interceptors. resetClient drops the instance, so the next getClient builds a new client,
 * connection manager and parameter set.
 */
package unnamed;

import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpClientHolder
{
  /**
   * Replaced by every createConnManager call and then handed to the client built with that
   * manager.
   */
  private static HttpParams params;
  private static DefaultHttpClient client;
  /**
   * Reset to 30000 ms by each createConnManager call, so an outside change lasts only until the
   * next client is built.
   */
  public static int timeoutMillis = 30000;
  public static Object lock = new Object();

  static CleaningConnManager createConnManager()
  {
    timeoutMillis = 30000;
    HttpParams httpParams = new BasicHttpParams();
    params = httpParams;
    HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
    HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
    // Allows up to 1024 pooled connections in total and 256 per route; the manager timeout limits
    // the wait for a free connection.
    ConnManagerParams.setMaxTotalConnections(httpParams, 1024);
    ConnManagerParams.setTimeout(httpParams, timeoutMillis);
    ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(256));
    // Connect and socket read timeouts both use the 30000 ms value.
    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
    HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);
    HttpClientParams.setRedirecting(httpParams, true);
    HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
    SchemeRegistry schemeRegistry = new SchemeRegistry();
    schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    try
    {
      KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // Loading with null stream and password initializes an empty key store for the factory.
      keyStore.load(null, null);
      SSLSocketFactory socketFactory = new TlsSocketFactory(keyStore);
      socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
      schemeRegistry.register(new Scheme("https", socketFactory, 443));
      // Normal path: both http and https are registered.
      return new CleaningConnManager(params, schemeRegistry);
    }
    catch (Exception e)
    {
      // https stays unregistered when the socket factory cannot be built
    }
    // Fallback with only the http scheme registered.
    return new CleaningConnManager(params, schemeRegistry);
  }

  public static void resetClient()
  {
    synchronized (lock)
    {
      // Only the reference is dropped; the next getClient call builds a fresh client and
      // connection manager.
      client = null;
      return;
    }
  }

  public static DefaultHttpClient getClient()
  {
    synchronized (lock)
    {
      if (client == null)
      {
        // createConnManager runs before params is read, since Java evaluates arguments left to
        // right, so the client receives the parameters just built.
        client = new DefaultHttpClient(createConnManager(), params);
        client.setHttpRequestRetryHandler(new RetryRequestHandler());
        client.addRequestInterceptor(new RequestInterceptor());
        client.addResponseInterceptor(new ResponseInterceptor());
      }
      return client;
    }
  }
}
