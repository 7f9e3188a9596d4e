package com.dortelor.sdk.sensorstream

import android.hardware.Sensor
import android.hardware.SensorManager
import com.dortelor.sdk.events.EventBus
import com.dortelor.sdk.events.EventSource
import com.dortelor.sdk.logging.TaggedLogger
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor
import com.dortelor.sdk.threading.handlers.HandlerFactory
import com.dortelor.sdk.util.Clock

class RotationVectorStream(
    sensorManager: SensorManager?,
    sensor: Sensor?,
    sensorType: SensorType,
    logger: TaggedLogger,
    timeProvider: Clock,
    eventBus: EventBus,
    thriftUtil: EventSource,
    frequencyHz: Int,
    sensorChunkDurationInSeconds: Int,
    handlers: HandlerFactory,
    executor: DelayingTaskExecutor
) : SensorSampleStream(
    sensorManager, sensor, sensorType, logger, timeProvider, eventBus, thriftUtil,
    frequencyHz, sensorChunkDurationInSeconds, handlers, executor, COMPONENT_COUNT
) {
    override fun onSensorData(values: FloatArray, timestamp: Long) {
        // Converts the rotation vector to a 4D quaternion except for when the vector
        // has only 3 components, in that case the 4th component is derived (and assumed to be positive).
        val rotationQuaternion = FloatArray(COMPONENT_COUNT)
        // The output is in w, x, y, z order, with the scalar first, whether values holds three or
        // four components.
        SensorManager.getQuaternionFromVector(rotationQuaternion, values)
        receiver.onSensorData(rotationQuaternion, timestamp)
    }

    companion object {
        /**
         * Matches the four-element quaternion passed downstream, not the raw sensor vector length.
         */
        private const val COMPONENT_COUNT = 4
    }
}
