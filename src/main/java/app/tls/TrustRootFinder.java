package app.tls;

import java.security.cert.X509Certificate;

/** Finds the trusted certificate that issued a given certificate. */
public interface TrustRootFinder {
  /** Returns the trusted certificate that signed {@code cert}, or null if none was found. */
  X509Certificate findIssuer(X509Certificate cert);
}
