/*
 * The subclass passes each SensorEvent to onSensorData, and the receiver from getReceiver takes
 * the samples. The receiver hands them to the ordering buffer, which calls back onSampleDropped in
 * time order. That callback fills a chunk taken from a BufferPool. A full chunk is posted to the
 * executor, turned into an event, published, and its buffer is then released back to the pool. The
 * receiver's entry points are synchronized, and flush pushes out whatever is still held.
 */
package com.dortelor.sdk.sensorstream;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import com.dortelor.core.model.events.Event;
import com.dortelor.core.model.events.EventProperty;
import com.dortelor.core.model.events.SensorDataEvent;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.sensorstream.bufferpool.BufferPool;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.FloatList;
import com.dortelor.sdk.util.IntList;
import com.dortelor.sdk.util.LongList;

import java.util.ArrayList;
import java.util.List;

/**
 * Streams one sensor onto the event bus. The SensorManager's samples are put in time order
 * (SampleBuffer) and gathered into chunks of dataLength seconds; each chunk is published as a
 * SensorDataEvent: timestamps on the sensor's clock in milliseconds, as offsets from the first,
 * and each value as an int in thousandths of the sensor's unit (AccelerometerPayloadBuilder reads
 * the accelerometer's as milli-g after dividing by 9.8). The event time is the first sample's
 * wall-clock time.
 */
abstract class BaseSensorStream implements SensorEventListener {

    /**
     * The fewest slots the ordering buffer takes.
     */
    private static final int ORDERING_SLOTS = 3;
    /**
     * Scales each value to thousandths before rounding. For example, 9.81 becomes 9810.
     */
    private static final float VALUE_SCALE = 1000f;
    /**
     * Nanosecond timestamps are divided by this with integer division, which truncates to whole
     * milliseconds.
     */
    private static final long NANOS_PER_MILLI = 1000000L;

    private final Sensor sensor;
    private final EventBus eventBus;
    private final DelayingTaskExecutor executor;
    private final Clock clock;
    private final TaggedLogger logger;
    private final long chunkMillis;
    private final SampleBuffer ordering;
    private final BufferPool pool;
    private final SampleReceiver receiver = new SampleReceiver();

    BaseSensorStream(Sensor sensor, SensorType sensorType, EventBus eventBus, TaggedLogger logger,
                     DelayingTaskExecutor executor, EventSource eventSource, Clock clock,
                     int samplingRate, int dataLength, int valueCount) {
        this.sensor = sensor;
        this.eventBus = eventBus;
        this.executor = executor;
        this.clock = clock;
        this.logger = logger;
        // The long literal keeps the multiplication in long arithmetic. For example, a dataLength
        // of 5 gives 5000 ms.
        this.chunkMillis = dataLength * 1000L;
        this.ordering = new SampleBuffer(valueCount, ORDERING_SLOTS, logger);
        // When no buffer is free, samples are dropped until a published chunk releases its buffer.
        this.pool = new BufferPool(2, 8, valueCount);
    }

    Sensor getSensor() {
        return sensor;
    }

    SampleReceiver getReceiver() {
        return receiver;
    }

    public abstract void onSensorData(float[] values, long timestampNs);

    protected abstract void start();

    protected abstract void stop();

    @Override
    public void onSensorChanged(SensorEvent event) {
        onSensorData(event.values, event.timestamp);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Publishes the samples held back, and the chunk begun.
     */
    void flush() {
        // Delegates so that flushing takes the receiver's lock, like the sample path does.
        receiver.flush();
    }

    /**
     * Takes the samples in, puts them in order and publishes them a chunk at a time.
     */
    class SampleReceiver implements SampleBuffer.SampleListener {

        private com.dortelor.sdk.sensorstream.bufferpool.SampleBuffer chunk;
        private long chunkWallTime;

        synchronized void onSensorData(float[] values, long timestampNs) {
            ordering.addSample(values, timestampNs / NANOS_PER_MILLI, this);
        }

        synchronized void flush() {
            // draining hands the held samples to onSampleDropped first. The chunk is then
            // published even if it spans less than chunkMillis.
            ordering.drain(this);
            publishChunk();
        }

        /**
         * The next sample in time order.
         */
        @Override
        public void onSampleDropped(float[] values, long timestampMs) {
            // A sample at or beyond chunkMillis from the chunk's first timestamp closes the chunk.
            // With 5000 ms and a first sample at 1000, a sample at 5999 joins the chunk, while one
            // at 6000 publishes it and starts a new one.
            if (chunk != null && timestampMs - chunk.getTimestamps().getLong(0) >= chunkMillis) {
                publishChunk();
            }
            if (chunk == null) {
                chunk = pool.acquire();
                // acquire returned no buffer, so this sample is lost. chunk stays null, and the
                // next sample tries again.
                if (chunk == null) {
                    logger.writeLine("No free buffer, sample dropped at " + timestampMs);
                    return;
                }
                // The sample's wall time is now minus its age on the elapsedRealtime clock. For
                // example, with now at 50000, elapsed time at 20000 and the sample at 19800, the
                // result is 49800.
                chunkWallTime = clock.now() - (SystemClock.elapsedRealtimeNanos() / NANOS_PER_MILLI - timestampMs);
            }
            chunk.addSample(values, timestampMs);
        }

        private void publishChunk() {
            if (chunk == null) {
                return;
            }
            // The buffer and time are captured and chunk is cleared, so new samples start a fresh
            // chunk while the executor publishes the old one.
            final com.dortelor.sdk.sensorstream.bufferpool.SampleBuffer full = chunk;
            final long eventTime = chunkWallTime;
            chunk = null;
            executor.post(() -> {
                eventBus.publish(toEvent(full, eventTime));
                // The buffer is released only after toEvent has read it, which returns it to the
                // pool.
                full.release();
            });
        }

        private Event.EventBuilder toEvent(com.dortelor.sdk.sensorstream.bufferpool.SampleBuffer samples, long eventTime) {
            LongList timestamps = samples.getTimestamps();
            long base = timestamps.getLong(0);
            List<Integer> offsets = new IntList();
            for (int i = 0; i < timestamps.size(); i++) {
                // Offsets fit in an int because a chunk spans less than chunkMillis.
                offsets.add((int) (timestamps.getLong(i) - base));
            }
            List<List<Integer>> values = new ArrayList<>();
            for (int channel = 0; channel < samples.getChannelCount(); channel++) {
                FloatList channelValues = samples.getChannel(channel);
                List<Integer> scaled = new IntList();
                for (int i = 0; i < channelValues.size(); i++) {
                    scaled.add(Math.round(channelValues.get(i) * VALUE_SCALE));
                }
                values.add(scaled);
            }
            SensorDataEvent event = new SensorDataEvent.Builder()
                    .setSensorType((byte) sensor.getType())
                    .setBaseTimestamp(base)
                    .setTimestampOffsets(offsets)
                    .setValues(values)
                    .build();
            // Both ingestion and event time are the first sample's wall time, not the time of
            // publishing.
            return new Event.EventBuilder()
                    .ingestionTime(eventTime)
                    .eventTime(eventTime)
                    .eventProperty(new EventProperty.Builder().setSensorDataEvent(event).build());
        }
    }
}
