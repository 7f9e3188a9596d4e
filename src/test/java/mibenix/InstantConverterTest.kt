/*
 * Converts a java.time Instant with a nonzero nanosecond part to a Kotlin Instant and back,
 * checking that seconds, nanoseconds and equality all survive.
 */
package mibenix

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Instant

class InstantConverterTest {
    @Test
    fun roundTripKeepsSecondsAndNanos() {
        val javaInstant = Instant.ofEpochSecond(1_700_000_000L, 123_456_789)
        val kotlinInstant = javaInstant.toKotlinInstant()
        assertEquals(1_700_000_000L, kotlinInstant.epochSeconds)
        assertEquals(123_456_789, kotlinInstant.nanosecondsOfSecond)
        assertEquals(javaInstant, kotlinInstant.toJavaInstant())
    }
}
