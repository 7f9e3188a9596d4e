/*
 * Stores synthetic trip entries in the timeline store and scores them with the calculators that
 * VersionedScoreCalculators hands out. The expected values are fixed against exactly these
 * entries, so changing any entry or calculator moves them. The overall score combines only the
 * smooth, legal, focus and call-while-moving results. Writing version 2 into the key-value store
 * changes later results from the same calculators object. The second test checks which calls count
 * as a call while moving.
 */
package com.dortelor.sdk.eventtimeline

import android.app.Application
import app.safetyscore.SafetyScoreCalculator
import com.dortelor.sdk.eventtimeline.timelines.creators.HarshDrivingEntryType
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType
import com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator.VersionedScoreCalculators
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStoreAction
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.CallEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.PhoneUsageEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.LocationTable
import com.dortelor.sdk.initSdk
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.util.KeyValueStore
import drivinginsights.HarshDrivingEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripScoresTest {
    /**
     * 600,000 ms, the 10-minute length of the trip.
     */
    private val end = 600_000L

    /** A 10-minute car trip: one harsh brake in 10 windows, 1 min of phone use, a 1-min call, 2 of 10 waypoints speeding. */
    private fun storeTrip(store: TimelineStore) {
        val actions = mutableListOf<TimelineStoreAction>()
        for (i in 0 until 10) {
            // Only window 3, from 180,000 to 240,000 ms, holds a braking event; the other nine
            // windows carry NO_EVENT.
            val type = if (i == 3) HarshDrivingEntryType.BRAKING else HarshDrivingEntryType.NO_EVENT
            actions += TimelineStoreAction.add(HarshDrivingEntry(i * 60_000L, (i + 1) * 60_000L, type, null))
            val speed = if (i >= 8) 18f else 12f
            // Each waypoint sits in the middle of its minute, so all ten fall inside 0 to end.
            // Eight waypoints at 12 stay under the 13.9 that every entry carries, and the two at
            // 18 exceed it, giving the two speeding waypoints.
            actions += TimelineStoreAction.add(LocationEntry(i * 60_000L + 30_000, 52.5, 13.4 + i * 0.005, speed, 10f, 13.9f, false))
        }
        actions += TimelineStoreAction.add(PhoneUsageEntry("u1", 60_000, 120_000, 3, true, 0, 0))
        actions += TimelineStoreAction.add(PhoneUsageEntry("u2", 200_000, 260_000, 0, false, 0, 0))
        actions += TimelineStoreAction.add(CallEntry(300_000, 360_000, 360_000))
        // All entries are written in one apply call.
        store.apply(actions)
    }

    @Test
    fun scoresAStoredTripWithTheConfiguredCalculators() {
        initSdk()
        val store = Injector.get(TimelineStore::class.java)
        storeTrip(store)
        val waypoints = store.getEntriesBetween(LocationTable.getInstance(), 0, end, false)
        assertEquals(10, waypoints.size)

        val calculators = Injector.get(VersionedScoreCalculators::class.java)
        val car = TransportChangeType.TRANSPORT_CAR
        val smooth = calculators.getSmoothCalculator().getTransportChange("t1", 0, end, car)!!
        val legal = calculators.getLegalCalculator().classifyVenue("t1", waypoints)!!
        val focus = calculators.getFocusCalculator().createEvent("t1", 0, end)!!
        val cwm = calculators.getCwmCalculator().createTimeline(waypoints, "t1", 0, end)
        // associate keys the three harsh results by type, so only their values are compared, not
        // their order.
        val harsh = calculators.getHarshScoresCalculator().getTransportChanges("t1", 0, end, car).associate { it.type to it.value }
        assertEquals(0.62, smooth.value, 0.0)
        assertEquals(0.72, legal.value, 0.0)
        assertEquals(0.9, focus.value, 0.0)
        assertEquals(0.9, cwm.value, 0.0)
        assertEquals(mapOf(SafetyScoreType.HARSH_TURNING to 1.0, SafetyScoreType.HARSH_BRAKING to 0.9,
            SafetyScoreType.HARSH_ACCELERATION to 1.0), harsh)
        // The harsh scores are not part of this list; only the four other results feed the overall
        // score.
        val overall = SafetyScoreCalculator().calculateOverallScore("t1", SafetyScoreCalculator.DefaultSafetyWeights.DEFAULT,
            listOf(smooth, legal, focus, cwm))!!
        assertEquals(0.77, overall.value, 0.0)

        // version 2 of the configuration switches to the cubic formulas
        Injector.get(KeyValueStore::class.java).putInt("config_score_version", 2)
        // The same calculators object now gives different results, so the version is read when a
        // calculator is fetched, not when the object is built.
        assertEquals(0.34, calculators.getSmoothCalculator().getTransportChange("t1", 0, end, car)!!.value, 0.0)
        assertEquals(0.34, calculators.getFocusCalculator().createEvent("t1", 0, end)!!.value, 0.0)
    }

    @Test
    fun callWhileMovingCountsACallOngoingAtTheStartAndSkipsCallsAtWalkingSpeed() {
        initSdk()
        val store = Injector.get(TimelineStore::class.java)
        val t0 = 10_000_000L // a trip of its own, apart from the other test's entries
        // Eleven waypoints, one per minute. The first five move at 10 and the rest at 1, so from
        // t0 + 300,000 on, the trip is at walking speed.
        val waypoints = (0..10).map { LocationEntry(t0 + it * 60_000L, 52.5, 13.4, if (it < 5) 10f else 1f, 10f, null, false) }
        store.apply(waypoints.map { TimelineStoreAction.add(it) } + listOf(
            TimelineStoreAction.add(CallEntry(t0 - 120_000, t0 + 60_000, t0 + 60_000)), // began before the trip: 60 s count
            TimelineStoreAction.add(CallEntry(t0 + 400_000, t0 + 500_000, t0 + 500_000)))) // only at 1 m/s: not counted
        val trip = store.getEntriesBetween(LocationTable.getInstance(), t0, t0 + end, false)
        // The result matches the first test's 0.9; there too, one minute of call falls inside the
        // 10-minute trip.
        val cwm = Injector.get(VersionedScoreCalculators::class.java).getCwmCalculator().createTimeline(trip, "t2", t0, t0 + end)
        assertEquals(0.9, cwm.value, 0.0)
    }
}
