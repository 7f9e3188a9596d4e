/*
 * Groups trusted certificates by subject name. To find an issuer, it takes the group whose subject
 * equals the certificate's issuer and returns the first member whose public key verifies the
 * certificate's signature. Groups keep insertion order, so when several trusted certificates share
 * a subject, the earliest one that verifies wins.
 */
package app.tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/** Indexes a set of trusted certificates by subject to find the trusted issuer of a certificate. */
public final class TrustRootIndex implements TrustRootFinder {
  /**
   * Each subject maps to a set, so a certificate supplied twice is kept once.
   */
  private final Map<X500Principal, Set<X509Certificate>> trustedCerts = new LinkedHashMap<>();

  public TrustRootIndex(X509Certificate... trustedCerts) {
    for (X509Certificate trustedCert : trustedCerts) {
      X500Principal subject = trustedCert.getSubjectX500Principal();
      Set<X509Certificate> subjectCerts = this.trustedCerts.get(subject);
      if (subjectCerts == null) {
        subjectCerts = new LinkedHashSet<>(1);
        this.trustedCerts.put(subject, subjectCerts);
      }
      subjectCerts.add(trustedCert);
    }
  }

  @Override
  public X509Certificate findIssuer(X509Certificate cert) {
    X500Principal issuer = cert.getIssuerX500Principal();
    Set<X509Certificate> sameIssuer = trustedCerts.get(issuer);
    // Without any trusted certificate of that subject, there is no trusted issuer.
    if (sameIssuer == null) return null;

    for (X509Certificate trustedCert : sameIssuer) {
      PublicKey trustedPublicKey = trustedCert.getPublicKey();
      // Any exception from verify skips to the next candidate with the same subject.
      try {
        cert.verify(trustedPublicKey);
        return trustedCert;
      } catch (Exception ignored) {
      }
    }

    return null;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    // Equality compares the whole map, so two indexes built from the same certificates are equal.
    return other instanceof TrustRootIndex
        && ((TrustRootIndex) other).trustedCerts.equals(this.trustedCerts);
  }

  @Override
  public int hashCode() {
    return trustedCerts.hashCode();
  }
}
