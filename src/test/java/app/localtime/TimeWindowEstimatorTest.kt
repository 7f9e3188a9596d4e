/*
 * Checks TimeWindowEstimator.estimateWindows, which turns hours of the day into seven LocalTime
 * quantile boundaries. Samples before the cut hour count as late hours of the day before, and too
 * few distinct samples give fixed defaults.
 */
package app.localtime

import org.junit.Assert.assertEquals
import org.junit.Test

class TimeWindowEstimatorTest {
    @Test
    fun estimatesWindowsFromQuartilesCountingEarlyHoursToTheDayBefore() {
        // 01:30 is before the cut hour (3), so it counts as 25.5, the day's latest sample.
        val timeline = listOf(9.0, 11.0, 12.0, 14.0, 16.0, 18.0, 20.0, 1.5).map { Observation(it) }
        assertEquals(
            TimeQuantiles(
                LocalTime(9, 0), LocalTime(10, 15), LocalTime(11, 30), LocalTime(15, 15),
                LocalTime(17, 7), LocalTime(19, 0), LocalTime(1, 30)
            ),
            TimeWindowEstimator.estimateWindows(timeline)
        )
    }

    @Test
    fun fallsBackToDefaultsWhenTooFewDistinctSamples() {
        // There are six samples but only three distinct hours, too few for an estimate, so the
        // defaults come back.
        val timeline = listOf(9.0, 9.0, 12.0, 12.0, 20.0, 20.0).map { Observation(it) }
        assertEquals(
            TimeQuantiles(
                LocalTime(8, 0), LocalTime(10, 30), LocalTime(13, 0), LocalTime(15, 0),
                LocalTime(16, 0), LocalTime(17, 0), LocalTime(19, 0)
            ),
            TimeWindowEstimator.estimateWindows(timeline)
        )
    }
}
