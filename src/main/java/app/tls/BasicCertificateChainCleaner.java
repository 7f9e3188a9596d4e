/*
 * Rebuilds a peer certificate chain by repeatedly appending the certificate that signed the last
 * one. The signer comes first from the trust root finder and otherwise from the not-yet-used
 * certificates of the presented chain. The walk returns once a trusted self-signed certificate is
 * appended, or once a trusted certificate has been seen and nothing further signs the tail.
 * Otherwise it throws, either when no signer is found or when the length limit runs out.
 */
package app.tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/** A certificate chain cleaner that uses a rudimentary algorithm for finding trust roots. */
public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
  /**
   * Each pass appends at most one certificate, so a chain still unresolved after nine passes
   * throws.
   */
  private static final int MAX_CHAIN_LENGTH = 9;

  private final TrustRootFinder trustRootFinder;

  public BasicCertificateChainCleaner(TrustRootFinder trustRootFinder) {
    this.trustRootFinder = trustRootFinder;
  }

  @Override
  public List<Certificate> cleanChain(List<Certificate> chain, String hostname)
      throws SSLPeerUnverifiedException {
    // The deque copy lets matched signers be removed without touching the caller's list;
    // removeFirst throws NoSuchElementException if the chain is empty.
    ArrayDeque<Certificate> queue = new ArrayDeque<>(chain);

    List<Certificate> result = new ArrayList<>();
    result.add(queue.removeFirst());
    boolean foundTrustedCertificate = false;

    outer:
    for (int c = 0; c < MAX_CHAIN_LENGTH; c++) {

      // Stop on trusted cert with matching public key.
      X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
      X509Certificate trustedCert = trustRootFinder.findIssuer(toVerify);
      if (trustedCert != null) {
        // When the server certificate is itself a trust root, it is not appended a second time:
        // with a result of size one and an equal trusted certificate, nothing is added.
        if (result.size() > 1 || !toVerify.equals(trustedCert)) {
          result.add(trustedCert);
        }

        // A trusted certificate that verifies with its own key ends the walk; otherwise the next
        // pass looks for that certificate's own issuer.
        if (verifySignature(trustedCert, trustedCert)) {
          return result; // The root cert is self-signed.
        }

        foundTrustedCertificate = true;
        continue;
      }

      // Search for the certificate in the chain that signed this certificate.
      for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
        X509Certificate signingCert = (X509Certificate) i.next();
        if (verifySignature(toVerify, signingCert)) {
          // Removing the signer from the queue means each presented certificate can be appended at
          // most once.
          i.remove();
          result.add(signingCert);
          continue outer;
        }
      }

      // Stop when we find a cert that's not signed by any certificate in the chain.
      if (foundTrustedCertificate) {
        // No presented certificate signs the tail here, but a trusted certificate was already
        // reached, so the chain so far is accepted.
        return result;
      }

      throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
    }

    throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    return other instanceof BasicCertificateChainCleaner
        && ((BasicCertificateChainCleaner) other).trustRootFinder.equals(trustRootFinder);
  }

  @Override
  public int hashCode() {
    return trustRootFinder.hashCode();
  }

  /**
   * Comparing names first skips the verify call for certificates that cannot be the issuer; any
   * verification failure is reported as false instead of being thrown.
   */
  private boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert) {
    if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) return false;
    try {
      toVerify.verify(signingCert.getPublicKey());
      return true;
    } catch (GeneralSecurityException verifyFailed) {
      return false;
    }
  }
}
