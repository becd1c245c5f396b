package unnamed;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that passes every check to the first X509 trust manager of the platform default
 * factory.
 */
class SystemTrustManager
  implements X509TrustManager
{
  final TlsSocketFactory factory;
  private final X509TrustManager defaultTrustManager;

  SystemTrustManager(TlsSocketFactory paramTlsSocketFactory)
    throws NoSuchAlgorithmException, KeyStoreException
  {
    this.factory = paramTlsSocketFactory;
    // Certificates are checked against the platform's trusted roots
    TrustManagerFactory localTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    // A null keystore makes the factory use the system trust store.
    localTrustManagerFactory.init((KeyStore)null);
    X509TrustManager localX509TrustManager = null;
    for (TrustManager localTrustManager : localTrustManagerFactory.getTrustManagers())
    {
      if (localTrustManager instanceof X509TrustManager)
      {
        localX509TrustManager = (X509TrustManager)localTrustManager;
        break;
      }
    }
    // Fails construction instead of leaving a null delegate; HttpClientHolder then registers no
    // https scheme.
    if (localX509TrustManager == null)
      throw new KeyStoreException("No X509TrustManager available");
    this.defaultTrustManager = localX509TrustManager;
  }

  @Override
  public void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
    throws CertificateException
  {
    this.defaultTrustManager.checkClientTrusted(paramArrayOfX509Certificate, paramString);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
    throws CertificateException
  {
    // Throws CertificateException for chains the platform does not trust, which stops the
    // handshake.
    this.defaultTrustManager.checkServerTrusted(paramArrayOfX509Certificate, paramString);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers()
  {
    return this.defaultTrustManager.getAcceptedIssuers();
  }
}
