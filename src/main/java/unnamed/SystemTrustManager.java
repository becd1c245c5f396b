/*
 * X509 trust manager that defers every check to the platform's default X509 trust manager. The
 * constructor finds that delegate once, and each method passes its call through to it.
 */
package unnamed;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager
  implements X509TrustManager
{
  final TlsSocketFactory factory;
  private final X509TrustManager defaultTrustManager;

  SystemTrustManager(TlsSocketFactory factory)
    throws NoSuchAlgorithmException, KeyStoreException
  {
    this.factory = factory;
    // Certificates are checked against the platform's trusted roots
    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trustManagerFactory.init((KeyStore)null);
    X509TrustManager x509TrustManager = null;
    // Only the first X509TrustManager from the factory is kept; other trust manager types are
    // skipped.
    for (TrustManager trustManager : trustManagerFactory.getTrustManagers())
    {
      if (trustManager instanceof X509TrustManager)
      {
        x509TrustManager = (X509TrustManager)trustManager;
        break;
      }
    }
    // This exception propagates out of the TlsSocketFactory constructor, and HttpClientHolder
    // catches it, leaving https unregistered.
    if (x509TrustManager == null)
      throw new KeyStoreException("No X509TrustManager available");
    this.defaultTrustManager = x509TrustManager;
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType)
    throws CertificateException
  {
    // A rejected chain raises the delegate's CertificateException unchanged.
    this.defaultTrustManager.checkClientTrusted(chain, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType)
    throws CertificateException
  {
    // The server chain check has the same outcome as the default manager's, including any
    // CertificateException.
    this.defaultTrustManager.checkServerTrusted(chain, authType);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers()
  {
    // Reports the default manager's accepted issuers.
    return this.defaultTrustManager.getAcceptedIssuers();
  }
}
