/*
 * Checks the scheduled SegmentDetectionTask end to end. First it waits for the run triggered at
 * SDK start to record last_runtime_ms. Then it writes two days of transport changes and home
 * visits into the TimelineStore and runs the task twice. The first run falls inside the daily
 * interval and must store nothing. The second follows a last_runtime_ms moved back a day and must
 * store segments with metadata in SegmentStore and publish one SegmentsEvent.
 */
package com.dortelor.sdk.segments

import android.app.Application
import com.dortelor.core.model.events.SegmentsEvent
import com.dortelor.multidecisionengine.models.SegmentUid
import com.dortelor.sdk.awaitMain
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStoreAction
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.DetailEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TransportChangeEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueSignificance
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueType
import com.dortelor.sdk.Dortelor
import com.dortelor.sdk.complete
import com.dortelor.sdk.published
import com.dortelor.sdk.userCreated
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.runScheduledJob
import com.dortelor.sdk.segments.store.SegmentStore
import com.dortelor.sdk.util.KeyValueStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.dortelorapi.DortelorApiStandIn
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SegmentDetectionTest {

    private val server = DortelorApiStandIn()

    @After
    fun stopServer() = server.close()

    private val hour = TimeUnit.HOURS.toMillis(1)
    private val day = TimeUnit.DAYS.toMillis(1)

    /**
     * An added transport change whose start and end are both `time`.
     */
    private fun change(id: String, type: TransportChangeType, time: Long) =
        TimelineStoreAction.add(TransportChangeEntry(id, type, null, time, time, false))

    /**
     * A home visit detail entry with the same id and time as its stationary change, marked HOME
     * and RESIDENTIAL.
     */
    private fun home(id: String, time: Long) =
        TimelineStoreAction.add(DetailEntry(id, time, null, time, time, VenueSignificance.HOME, VenueType.RESIDENTIAL))

    @Test
    fun theDailyTaskStoresTheDetectedSegmentsAndPublishesThem() {
        val app = userCreated(server)
        // Detections on: the SDK starts its modules.
        assertTrue(complete(Dortelor.getInstance(app).enableDetections()).isSuccessful)
        val keyValues = Injector.get(KeyValueStore::class.java)
        // The start's detection (on SdkStartedEvent) found no timeline yet and kept its run time.
        awaitMain { keyValues.getLong("last_runtime_ms", 0) > 0 }
        val published = published(SegmentsEvent::class.java)

        // Two days with an hour at home each, the rest of the time elsewhere.
        val start = 1709535600000L // 2024-03-04T07:00Z
        // Each day has stationary at home from the start hour, a car trip one hour later, and
        // stationary elsewhere from the second hour. The second day repeats this exactly 24 hours
        // on.
        Injector.get(TimelineStore::class.java).apply(listOf(
            change("h1", TransportChangeType.STATIONARY, start), home("h1", start),
            change("c1", TransportChangeType.TRANSPORT_CAR, start + hour),
            change("w1", TransportChangeType.STATIONARY, start + 2 * hour),
            change("h2", TransportChangeType.STATIONARY, start + day), home("h2", start + day),
            change("c2", TransportChangeType.TRANSPORT_CAR, start + day + hour),
            change("w2", TransportChangeType.STATIONARY, start + day + 2 * hour)))

        // Too early for the next daily run: the scheduled task does nothing.
        assertTrue(runScheduledJob(app, SegmentDetectionTask::class.java))
        // takeIf maps an empty list to null, so this single check fails if anything non-empty is
        // stored.
        assertEquals(null, Injector.get(SegmentStore::class.java).segmentsAndMetadata?.first?.takeIf { it.isNotEmpty() })

        // A day later it detects the segments, stores them and publishes the event.
        keyValues.putLong("last_runtime_ms", System.currentTimeMillis() - day)
        assertTrue(runScheduledJob(app, SegmentDetectionTask::class.java))
        val stored = Injector.get(SegmentStore::class.java).segmentsAndMetadata!!
        // The stored list is the failure message, so a missing segment shows what was found
        // instead.
        assertTrue(stored.first.toString(), stored.first.any { it.segmentUid == SegmentUid.work_life__home__sleep_deprived_1 })
        // The metadata's earliest timeline time is `start`, the first change written above.
        assertEquals(start, stored.second.fromTimelineEventTime)
        // Publishing happens asynchronously after the store, so it is awaited.
        awaitMain { published.size == 1 }
    }
}
