package unnamed;

import java.security.KeyStore;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpClientHolder
{
  private static HttpParams params;
  private static DefaultHttpClient client;
  public static int timeoutMillis = 30000;
  public static Object lock = new Object();

  /**
   * Builds fresh parameters and a scheme registry on every call and stores the parameters in the
   * shared field, which getClient passes on to the new client.
   */
  static CleaningConnManager createConnManager()
  {
    // Resets the timeout so a value changed elsewhere between client rebuilds does not carry into
    // the new parameters.
    timeoutMillis = 30000;
    HttpParams localHttpParams = new BasicHttpParams();
    params = localHttpParams;
    HttpProtocolParams.setVersion(localHttpParams, HttpVersion.HTTP_1_1);
    HttpProtocolParams.setContentCharset(localHttpParams, "UTF-8");
    ConnManagerParams.setMaxTotalConnections(localHttpParams, 1024);
    ConnManagerParams.setTimeout(localHttpParams, timeoutMillis);
    // Allows up to 256 connections per route inside a total pool of 1024.
    ConnPerRouteBean localConnPerRouteBean = new ConnPerRouteBean(256);
    ConnManagerParams.setMaxConnectionsPerRoute(localHttpParams, localConnPerRouteBean);
    // The same 30000 ms value bounds the wait for a pooled connection, the connect and each socket
    // read.
    HttpConnectionParams.setConnectionTimeout(localHttpParams, timeoutMillis);
    HttpConnectionParams.setSoTimeout(localHttpParams, timeoutMillis);
    HttpClientParams.setRedirecting(localHttpParams, true);
    HttpConnectionParams.setSocketBufferSize(localHttpParams, 8192);
    SchemeRegistry localSchemeRegistry = new SchemeRegistry();
    PlainSocketFactory localPlainSocketFactory = PlainSocketFactory.getSocketFactory();
    Scheme localScheme = new Scheme("http", localPlainSocketFactory, 80);
    localSchemeRegistry.register(localScheme);
    try
    {
      KeyStore localKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // Loading with null creates an empty keystore; trust decisions come from the platform trust
      // manager inside the TLS factory.
      localKeyStore.load(null, null);
      TlsSocketFactory localTlsSocketFactory = new TlsSocketFactory(localKeyStore);
      SSLSocketFactory localSSLSocketFactory = localTlsSocketFactory;
      X509HostnameVerifier localX509HostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
      localSSLSocketFactory.setHostnameVerifier(localX509HostnameVerifier);
      Scheme localScheme2 = new Scheme("https", localSSLSocketFactory, 443);
      localSchemeRegistry.register(localScheme2);
      return new CleaningConnManager(params, localSchemeRegistry);
    }
    catch (Exception localException)
    {
      // https stays unregistered when the socket factory cannot be built
    }
    // Reached only when the keystore or TLS factory cannot be built; the manager then knows just
    // the http scheme, so https requests fail at connection time.
    return new CleaningConnManager(params, localSchemeRegistry);
  }

  /**
   * Drops the cached client so the next getClient builds a new one; the old connection manager is
   * not shut down here.
   */
  public static void resetClient()
  {
    synchronized (lock)
    {
      client = null;
      return;
    }
  }

  /**
   * Lazily builds one shared client under the lock, so concurrent callers always get the same
   * instance until resetClient.
   */
  public static DefaultHttpClient getClient()
  {
    synchronized (lock)
    {
      if (client == null)
      {
        DefaultHttpClient localDefaultHttpClient2 = new DefaultHttpClient(createConnManager(), params);
        client = localDefaultHttpClient2;
        DefaultHttpClient localDefaultHttpClient3 = client;
        HttpRequestRetryHandler localHttpRequestRetryHandler = new RetryRequestHandler();
        localDefaultHttpClient3.setHttpRequestRetryHandler(localHttpRequestRetryHandler);
        DefaultHttpClient localDefaultHttpClient4 = client;
        HttpRequestInterceptor localHttpRequestInterceptor = new RequestInterceptor();
        localDefaultHttpClient4.addRequestInterceptor(localHttpRequestInterceptor);
        DefaultHttpClient localDefaultHttpClient5 = client;
        HttpResponseInterceptor localHttpResponseInterceptor = new ResponseInterceptor();
        localDefaultHttpClient5.addResponseInterceptor(localHttpResponseInterceptor);
      }
      return client;
    }
  }
}
