/*
 * Accepts a host only if the peer's leaf certificate lists it among its subject alternative names.
 * Hosts that OkHttp's helper can parse as IP addresses are compared case-insensitively with the IP
 * entries. Other hosts are lowercased and matched against the DNS entries, where one leading
 * wildcard label is allowed. The subject field itself is never consulted. Errors reading the peer
 * certificates or parsing the names become false or an empty list rather than exceptions.
 */
package app.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Verifies the hostname of the certificate used by the other end of a connection.
 */
public final class OkHostnameVerifier implements HostnameVerifier {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

    /**
     * Type codes of subject alternative name entries: 2 is a DNS name and 7 an IP address, as
     * returned by getSubjectAlternativeNames.
     */
    private static final int ALT_DNS_NAME = 2;

    private static final int ALT_IPA_NAME = 7;

    private OkHostnameVerifier() {
    }

    private boolean verifyDnsName(String host, X509Certificate cert) {
        // Only the host is lowercased here; matchHostname lowercases the pattern itself.
        String normalizedHost = host.toLowerCase(Locale.US);
        for (String altName : getSubjectAltNames(cert, ALT_DNS_NAME)) {
            if (matchHostname(normalizedHost, altName)) {
                return true;
            }
        }
        return false;
    }

    private boolean verifyIpAddress(String host, X509Certificate cert) {
        List<String> altNames = getSubjectAltNames(cert, ALT_IPA_NAME);
        for (int i = 0, size = altNames.size(); i < size; ++i) {
            if (host.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyCertificate(String host, X509Certificate certificate) {
        if (okhttp3.internal.Util.canParseAsIpAddress(host)) {
            return verifyIpAddress(host, certificate);
        } else {
            return verifyDnsName(host, certificate);
        }
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            // The leaf certificate comes first in the peer array; an SSLException from the session
            // rejects the host.
            return verifyCertificate(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    /**
     * Returns all possible names for {@code certificate}.
     */
    public static List<String> subjectAltNames(X509Certificate certificate) {
        List<String> altIpaNames = getSubjectAltNames(certificate, ALT_IPA_NAME);
        List<String> altDnsNames = getSubjectAltNames(certificate, ALT_DNS_NAME);
        // The combined list holds IP entries first, then DNS entries.
        List<String> result = new ArrayList<>(altIpaNames.size() + altDnsNames.size());
        result.addAll(altIpaNames);
        result.addAll(altDnsNames);
        return result;
    }

    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object subjectAltName : subjectAltNames) {
                List<?> entry = (List<?>) subjectAltName;
                // Entries with fewer than two elements, a null type or a null value are skipped,
                // so one odd entry does not fail the whole lookup.
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType == type) {
                    String altName = (String) entry.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public boolean matchHostname(String hostname, String pattern) {
        // Empty names, names with a leading dot and names ending in a double dot are rejected, for
        // example ".example.com" or "example.com..".
        if (hostname == null ||
            hostname.length() == 0 ||
            hostname.startsWith(".") ||
            hostname.endsWith("..") ||
            pattern == null ||
            pattern.length() == 0 ||
            pattern.startsWith(".") ||
            pattern.endsWith("..")) {

            return false;
        }

        // Adding a trailing dot makes the absolute and relative forms equal: "example.com" and
        // "example.com." both become "example.com.".
        if (!hostname.endsWith(".")) {
            hostname += ".";
        }
        if (!pattern.endsWith(".")) {
            pattern += ".";
        }
        pattern = pattern.toLowerCase(Locale.US);

        if (!pattern.contains("*")) {
            return hostname.equals(pattern);
        }

        // The wildcard must be the whole first label and appear once; "*foo.com.", "f*o.com." and
        // "*.*.com." all fail.
        if (!pattern.startsWith("*.") ||
            pattern.indexOf('*', 1) != -1) {

            return false;
        }

        if (hostname.length() < pattern.length()) {
            return false;
        }

        // A bare "*." pattern would match any single-label name, so it is refused.
        if ("*.".equals(pattern)) {
            return false;
        }

        String suffix = pattern.substring(1);
        if (!hostname.endsWith(suffix)) {
            return false;
        }

        // Example: hostname "a.b.com." with pattern "*.b.com." gives the suffix ".b.com." at index
        // 1. No dot comes before index 1, so it matches. For "x.a.b.com." the index is 3 and a dot
        // sits at 1, so the wildcard would span two labels and the match fails.
        int suffixStartIndexInHostname = hostname.length() - suffix.length();

        return suffixStartIndexInHostname <= 0 ||
            hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1;
    }
}
