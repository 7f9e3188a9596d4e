/*
 * Checks matchHostname: case and a trailing dot are ignored, and a wildcard matches only one whole
 * leftmost label.
 */
package app.tls

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OkHostnameVerifierTest {
    @Test
    fun wildcardCoversExactlyOneLeftmostLabel() {
        val verifier = OkHostnameVerifier.INSTANCE
        assertTrue(verifier.matchHostname("api.example.com", "API.example.com."))
        assertTrue(verifier.matchHostname("a.example.com", "*.example.com"))
        assertFalse(verifier.matchHostname("a.b.example.com", "*.example.com"))
        assertFalse(verifier.matchHostname("example.com", "*.example.com"))
        // A wildcard that is only part of a label, as in f*, is refused.
        assertFalse(verifier.matchHostname("fa.example.com", "f*.example.com"))
    }
}
