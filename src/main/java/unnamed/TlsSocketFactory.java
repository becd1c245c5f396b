/*
 * HTTPS socket factory that creates sockets from its own TLS SSLContext, whose only trust manager
 * is SystemTrustManager. Sockets layered over an existing connection are checked against the
 * parent's hostname verifier before they are returned.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TlsSocketFactory extends SSLSocketFactory
{
  /**
   * Field initializers run before the constructor body, so the context exists when init is called;
   * getInstance may throw NoSuchAlgorithmException, which the constructor declares.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");

  public TlsSocketFactory(KeyStore keyStore)
    throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
  {
    super(keyStore);
    // Null key managers and a null random source make SSLContext use its defaults.
    this.sslContext.init(null, new TrustManager[] { new SystemTrustManager(this) }, null);
  }

  @Override
  public Socket createSocket()
    throws IOException
  {
    // Returns an unconnected socket from this context; connecting it is left to the caller.
    return this.sslContext.getSocketFactory().createSocket();
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
    throws IOException
  {
    SSLSocket sslSocket = (SSLSocket)this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    // verify throws an IOException on a host mismatch, so a mismatched socket is never returned.
    getHostnameVerifier().verify(host, sslSocket);
    return sslSocket;
  }
}
