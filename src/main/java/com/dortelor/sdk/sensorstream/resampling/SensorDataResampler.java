/*
 * Turns raw accelerometer and gyroscope events into events resampled at a fixed 100 Hz. A
 * subscriber runs on the given executor for each SensorDataEvent, but does work only when
 * something listens for ResampledSensorDataEvent. The event is then turned into a SampleSeries
 * with absolute timestamps and passed through one shared SensorResampler that keeps partial
 * buckets between events. The result is rebuilt with EventSource into a new event on the bus, and
 * other sensor types are dropped.
 */
package com.dortelor.sdk.sensorstream.resampling;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.core.model.events.Event;
import com.dortelor.core.model.events.ResampledSensorDataEvent;
import com.dortelor.core.model.events.SensorDataEvent;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.killswitch.KillswitchListener;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.events.EventSubscriber;
import com.dortelor.sdk.sensorstream.SensorType;
import com.dortelor.sdk.threading.executors.TaskExecutor;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.util.LongList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@InjectUsing(componentName = "SensorDataReSampler")
public class SensorDataResampler implements KillswitchListener {

    private static final int SAMPLE_RATE_HZ = 100;
    private final SensorResampler resampler;
    private final EventBus eventBus;
    private final TaskExecutor executor;
    private final EventSource eventBuilder;

    public SensorDataResampler(EventBus eventBus, DelayingTaskExecutor executor,
                               ResamplerFactory resamplerFactory, EventSource eventSource) {
        this.eventBus = eventBus;
        this.executor = executor;
        this.eventBuilder = eventSource;
        // At 100 Hz the resampler's period is 1000 / 100 = 10 ms.
        this.resampler = resamplerFactory.createSampler(SAMPLE_RATE_HZ);
    }

    private SampleSeries resampleEvent(SensorDataEvent sde) {
        SampleSeries series = this.toSampleSeries(sde);
        this.resampler.resample(series);
        return series;
    }

    @Override
    @Nullable
    public Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> getRequiredEvents() {
        return null;
    }

    @Override
    public void onKillswitchActivated() {
    }

    @Override
    public void subscribe() {
        eventBus.subscribe(
                SensorDataEvent.class,
                new SensorEventListener2(executor, "SensorDataResampler"));
    }

    private void handleEvent(EventEnvelope<SensorDataEvent> envelope) {
        SensorDataEvent sde = envelope.getEvent();
        SensorType sensorType = SensorType.fromEvenTypeConstant(envelope.getEvent().sensorType.byteValue());
        // shouldResample is true for types other than accelerometer and gyroscope, and those
        // events are skipped.
        if (shouldResample(sensorType)) {
            return;
        }
        SampleSeries resampled = resampleEvent(sde);
        // Samples still in the resampler's open bucket produce no output yet, so an event can
        // yield an empty series, which is not published.
        if ( ! resampled.isEmpty()) {
            eventBus.publish(
                    buildEvent(envelope.getIngestionTime(), sde, resampled));
        }
    }

    private boolean shouldResample(SensorType sensorType) {
        return ! this.resampler.isInertial(sensorType);
    }

    private SampleSeries toSampleSeries(SensorDataEvent sde) {
        SampleSeries series = new SampleSeries(sde.sensorType.byteValue());
        LongList timestamps = new LongList();
        // Offsets are relative to baseTimestamp, so base 1000 with offsets 0, 4 and 9 gives 1000,
        // 1004 and 1009.
        for (int diff : sde.timestampOffsets) {
            timestamps.addLong(sde.baseTimestamp + (long)diff);
        }
        series.append(timestamps, sde.values);
        return series;
    }

    private Event.EventBuilder buildEvent(long eventTime, SensorDataEvent srcEvent, SampleSeries series) {
        List<Integer> diffs = new ArrayList<>();
        LongList timestamps = series.getTimestamps();
        // Output timestamps are re-based on the first resampled sample. Reading index 0 is safe
        // because empty series are never passed here.
        long offset = timestamps.getLong(0);
        // Event time moves by the same amount. Ingestion 5000, base 1000 and first sample 1012
        // give 5012, with diffs of 0 and 10 for samples 1012 and 1022.
        long newEventTime = eventTime + offset - srcEvent.baseTimestamp;
        for (int i = 0; i < timestamps.size();) {
            diffs.add((int)(timestamps.getLong(i) - offset));
            i++;
        }
        return eventBuilder.build(
                newEventTime,
                srcEvent.sensorType.byteValue(),
                offset,
                diffs,
                Arrays.asList(new List[]{series.getXValues(), series.getYValues(), series.getZValues()}),
                srcEvent.metadata
        );
    }

    private class SensorEventListener2 extends EventSubscriber<SensorDataEvent> {

        public SensorEventListener2(@NonNull TaskExecutor taskExecutor, @NonNull String bucketName) {
            super(taskExecutor, bucketName);
        }

        @Override
        protected void onEvent(EventEnvelope<SensorDataEvent> envelope) {
            // Skips all work, including feeding the resampler's buckets, while nobody consumes
            // resampled events.
            if (eventBus.hasSubscribers(ResampledSensorDataEvent.class)) {
                SensorDataResampler.this.handleEvent(envelope);
            }
        }
    }
}
