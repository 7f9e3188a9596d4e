package com.dortelor.sdk.sensorstream

import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import com.dortelor.core.model.events.ResampledSensorDataEvent
import com.dortelor.sdk.Dortelor
import com.dortelor.sdk.api.OnDemandLogsApi
import com.dortelor.sdk.awaitMain
import com.dortelor.sdk.complete
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.published
import com.dortelor.sdk.userCreated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.dortelorapi.DortelorApiStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorStreamTest {

    private val server = DortelorApiStandIn()

    @After
    fun stopServer() = server.close()

    /**
     * Detections on: the stream manager registers for the accelerometer; 200 Hz samples in
     * m/s² come out of the resampler as 10 ms means in thousandths, one chunk a second. The
     * server's kill switch stops the stream, which hands on the chunk begun.
     */
    @Test
    fun accelerometerSamplesArePublishedResampledTo100HzUntilTheKillSwitch() {
        val app = userCreated(server)
        val sensorManager = app.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        val resampled = published(ResampledSensorDataEvent::class.java)

        assertTrue(complete(Dortelor.getInstance(app).enableDetections()).isSuccessful)
        awaitMain { shadowOf(sensorManager).listeners.isNotEmpty() }

        // 1.2 s at 200 Hz: x alternates 1 and 2, y is 9.81, z rises 0.001 a sample.
        for (i in 0 until 240) {
            val values = floatArrayOf(1f + i % 2, 9.81f, i / 1000f)
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setTimestamp(5_000_000L * i).setValues(values).build())
        }
        awaitMain { resampled.isNotEmpty() }

        val event = resampled.single()
        assertEquals(Sensor.TYPE_ACCELEROMETER.toByte(), event.sensorType)
        // the first second's 200 samples give 100 buckets; the last stays open for the next chunk
        assertEquals(99, event.timestampOffsets.size)
        assertEquals((0 until 99).map { it * 10 }, event.timestampOffsets.map { it - event.timestampOffsets[0] })
        assertTrue(event.values[0].all { it == 1500 })
        assertTrue(event.values[1].all { it == 9810 })
        assertEquals(listOf(1, 3, 5), event.values[2].take(3).map { it - event.values[2][0] + 1 })

        server.killed = true
        Injector.get(OnDemandLogsApi::class.java).getUnfulfilledRequests().execute().close()
        assertTrue(shadowOf(sensorManager).listeners.isEmpty())
        awaitMain { resampled.size == 2 }
        assertEquals(990, (resampled[1].baseTimestamp - event.baseTimestamp).toInt())
    }
}
