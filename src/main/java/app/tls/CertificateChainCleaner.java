package app.tls;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Walks a provided certificate chain to a trusted certificate and returns the chain ordered from
 * the server certificate towards that trusted certificate.
 */
public abstract class CertificateChainCleaner {
  public static CertificateChainCleaner fromTrustManager(X509TrustManager trustManager) {
    return fromCertificates(trustManager.getAcceptedIssuers());
  }

  /**
   * Trusts only the given certificates. With none given, no chain can reach a trusted certificate,
   * so every cleanChain call throws.
   */
  public static CertificateChainCleaner fromCertificates(X509Certificate... certificates) {
    return new BasicCertificateChainCleaner(new TrustRootIndex(certificates));
  }

  /**
   * Returns a chain ending at a trusted certificate, or throws if none is reached within the
   * length cap.
   */
  public abstract List<Certificate> cleanChain(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
