package com.dortelor.sdk.eventtimeline.transportchangedetector

import android.app.Application
import app.eventtimeline.EventTimelineThriftUtil
import com.dortelor.core.model.events.EventProperty
import com.dortelor.core.model.events.Location2
import com.dortelor.core.model.events.MovingStateEvent
import com.dortelor.core.model.events.StationaryStateEvent
import com.dortelor.core.model.events.TransportChangeEvent
import com.dortelor.sdk.Dortelor
import com.dortelor.sdk.awaitMain
import com.dortelor.sdk.complete
import com.dortelor.sdk.events.EventBus
import com.dortelor.sdk.events.EventSource
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TransportChangeTable
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode
import com.dortelor.sdk.eventtimeline.transportclassification.TransportClassificationResults
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.published
import com.dortelor.sdk.userCreated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.dortelorapi.DortelorApiStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransportChangeDetectionTest {

    private val server = DortelorApiStandIn()

    @After
    fun stopServer() = server.close()

    private val minute = 60_000L

    /**
     * Detections on: a moving state, a car classification and a stay at a place make the detector
     * go off the grid -> car -> stationary, and the timeline gets each segment. A classification
     * while the device stays is not a transport (no car again); once it moves, walking follows.
     */
    @Test
    fun movingStatesAndClassificationsMakeTheTransportSegmentsOfTheTimeline() {
        val app = userCreated(server)
        val bus = Injector.get(EventBus::class.java)
        val changes = published(TransportChangeEvent::class.java)
        assertTrue(complete(Dortelor.getInstance(app).enableDetections()).isSuccessful)
        // the detector follows the moving state once the SDK has started
        awaitMain { bus.hasSubscribers(MovingStateEvent::class.java) }

        // the moving-state evaluator's and the classifier's events, as they publish them
        val source = Injector.get(EventSource::class.java)
        val classifier = Injector.get(EventTimelineThriftUtil::class.java)
        fun moving(time: Long) = bus.publish(source.eventAt(time)
            .eventProperty(EventProperty.Builder().setMovingStateEvent(MovingStateEvent.Builder().build()).build()))
        fun classified(mode: ClassifiedTransportMode, time: Long) = bus.publish(classifier.buildTransportClassificationEvent(
            TransportClassificationResults.Result(TransportClassificationResults.Classification(time, time + minute, mapOf(mode to 0.9f), mode), null)))
        val t0 = System.currentTimeMillis() - 30 * minute
        val place = Location2.Builder().setTimestamp(t0 + 5 * minute).setLatitude(5_236_000).setLongitude(490_000).build()

        moving(t0)
        classified(ClassifiedTransportMode.CAR, t0 + minute)
        bus.publish(source.eventAt(t0 + 5 * minute).eventProperty(EventProperty.Builder()
            .setStationaryStateEvent(StationaryStateEvent.Builder().setLocation(place).build()).build()))
        classified(ClassifiedTransportMode.CAR, t0 + 6 * minute)
        moving(t0 + 7 * minute)
        classified(ClassifiedTransportMode.WALKING, t0 + 8 * minute)
        // an idle pause goes back to the same walk, with no segment of its own; then a car
        classified(ClassifiedTransportMode.IDLE, t0 + 9 * minute)
        classified(ClassifiedTransportMode.WALKING, t0 + 10 * minute)
        classified(ClassifiedTransportMode.CAR, t0 + 11 * minute)

        val store = Injector.get(TimelineStore::class.java)
        awaitMain { store.getAll(TransportChangeTable.getInstance()).size >= 4 && changes.size >= 4 }
        val entries = store.getAll(TransportChangeTable.getInstance()).sortedBy { it.eventTime }
        assertEquals(listOf(TransportChangeType.TRANSPORT_CAR, TransportChangeType.STATIONARY,
            TransportChangeType.TRANSPORT_WALKING, TransportChangeType.TRANSPORT_CAR), entries.map { it.type })
        assertEquals(listOf(t0 + minute, t0 + 5 * minute, t0 + 8 * minute, t0 + 11 * minute), entries.map { it.eventTime })
        // the stationary segment keeps the place and when the stay began
        val stationary = changes[1].transportState.stationaryState!!
        assertEquals(place, stationary.location)
        assertEquals(t0 + 5 * minute, stationary.timeAtLocation)
        assertEquals(4, changes.size)

        // A walk since the SDK started, then the kill switch: the detector takes its state up again from that walk,
        // so walking goes on with no segment of its own, and a car follows.
        val t1 = System.currentTimeMillis()
        classified(ClassifiedTransportMode.WALKING, t1)
        awaitMain { changes.size >= 5 }
        Thread.sleep(20)
        Dortelor.onKillswitchActivated()
        classified(ClassifiedTransportMode.WALKING, t1 + 1)
        classified(ClassifiedTransportMode.CAR, t1 + 2)
        awaitMain { changes.size >= 6 }
        assertTrue(changes[5].transportState.toString(), changes[5].transportState.carState != null)
    }
}
