/*
 * Connects one Android sensor to the base stream. start registers this object with SensorManager
 * at the configured rate, on a handler thread named after the sensor type. Each reading is
 * forwarded unchanged to the receiver. stop unregisters, flushes, then stops that thread. The
 * constructor without a buffer size uses a buffer of three.
 */
package com.dortelor.sdk.sensorstream;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.threading.handlers.HandlerFactory;
import com.dortelor.sdk.util.Clock;

public class SensorSampleStream extends BaseSensorStream {
    private static final int BUFFER_SIZE = 3;

    private final SensorManager sensorManager;
    private final int samplingRate;
    private final String sensorTag;
    private final HandlerFactory handler;

    SensorSampleStream(SensorManager sensorManager, Sensor sensor, SensorType sensorType,
                       TaggedLogger logger, Clock clock, EventBus eventBus, EventSource eventSource,
                       int samplingRate, int dataLength, HandlerFactory handler,
                       DelayingTaskExecutor executor, int bufferSize) {
        super(sensor, sensorType, eventBus, logger, executor, eventSource, clock, samplingRate,
                dataLength, bufferSize);

        this.sensorManager = sensorManager;
        this.samplingRate = samplingRate;
        // The same tag names the handler thread in both start and stop, so both calls reach one
        // thread.
        this.sensorTag = "Sensor-" + sensorType.name();
        this.handler = handler;
    }

    SensorSampleStream(SensorManager sensorManager, Sensor sensor, SensorType sensorType,
                       TaggedLogger logger, Clock clock, EventBus eventBus, EventSource eventSource,
                       int samplingRate, int dataLength, HandlerFactory handler,
                       DelayingTaskExecutor executor) {
        this(sensorManager, sensor, sensorType, logger, clock, eventBus, eventSource, samplingRate,
                dataLength, handler, executor, BUFFER_SIZE);
    }

    @Override
    public void onSensorData(float[] values, long timestampNs) {
        getReceiver().onSensorData(values, timestampNs);
    }

    @Override
    protected void start() {
        // Converts the rate in samples per second to a period in microseconds; a rate of 50 gives
        // 1/50 × 1,000,000 = 20,000.
        int samplingPeriodUs = (int) (1. / (double) samplingRate * 1000000);
        sensorManager.registerListener(this, getSensor(), samplingPeriodUs,
                handler.getOrCreateThread(sensorTag).getHandler());
    }

    @Override
    protected void stop() {
        // Unregistering comes before flush so no new readings arrive while buffered ones are
        // flushed, and the thread is stopped last.
        sensorManager.unregisterListener(this);
        flush();
        // And then kill the thread
        handler.stopThread(sensorTag);
    }
}
