/*
 * Downsamples sensor series into buckets that span at least one period of 1000 / targetSampleRate
 * ms, tracked per sensor type. Each type keeps an open bucket across calls to resample. A sample
 * that lands a full period after the bucket's first timestamp closes it. The closed bucket is
 * emitted as one aggregated sample unless the gap to its last sample is a second or more, and then
 * the next bucket starts.
 */
package com.dortelor.sdk.sensorstream.resampling;

import com.dortelor.sdk.sensorstream.SensorType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SensorResampler {

    private static final int MILLIS_PER_SECOND = 1000;
    private final Map<Byte, SampleSeries> seriesByType;
    private final double periodMillis;
    /**
     * Scratch output cleared at the start of each resample call, so its contents are only
     * meaningful within one call.
     */
    private final SampleSeries pending;

    SensorResampler(int targetSampleRate) {
        this.seriesByType = new HashMap<>();
        this.pending = new SampleSeries();
        this.periodMillis = MILLIS_PER_SECOND / (double)targetSampleRate;
    }

    private boolean isPeriodElapsed(SampleSeries series, long currentTimestamp) {
        return currentTimestamp - series.getTimestamps().getLong(0) >= this.periodMillis;
    }

    public void resample(SampleSeries input) {
        SampleSeries mostRecent = getOrCreateSeries(input.getType());

        this.pending.clear();
        this.pending.setType(input.getType());

        for (int i = 0; i < input.size(); i++) {
            if (mostRecent.isEmpty()) {
                copySample(mostRecent, input, i);
            } else {
                long currentTimestamp = input.getTimestamps().getLong(i);
                // With a 10 ms period, bucket 1000, 1004, 1008 and sample 1011 closes the bucket.
                // Since 1011 - 1008 = 3 < 1000 it is emitted, while a sample at 2500 would drop it
                // without output.
                if (isPeriodElapsed(mostRecent, currentTimestamp)) {
                    if (isWithinWindow(mostRecent, currentTimestamp)) {
                        this.appendSeries(this.pending, mostRecent);
                    }
                    mostRecent.clear();
                }
                // The current sample always starts or extends the open bucket, so the last bucket
                // stays pending for the next call.
                copySample(mostRecent, input, i);
            }
        }

        // The input is rewritten in place with the emitted samples.
        input.clear();
        input.appendSeries(this.pending);
    }

    boolean isInertial(SensorType sensorType) {
        return Arrays.asList(
            SensorType.ACCELEROMETER,
            SensorType.GYROSCOPE
        ).contains(sensorType);
    }

    private boolean isWithinWindow(SampleSeries series, long currentTimestamp) {
        return (currentTimestamp - series.getTimestamps().getLong(series.size() - 1)) < MILLIS_PER_SECOND;
    }

    private void appendSeries(SampleSeries dst, SampleSeries src) {
        dst.getTimestamps().addLong(src.getTimestamps().aggregate());
        dst.getXValues().addInt(src.getXValues().aggregate());
        dst.getYValues().addInt(src.getYValues().aggregate());
        dst.getZValues().addInt(src.getZValues().aggregate());
    }

    private SampleSeries getOrCreateSeries(byte type) {
        SampleSeries series = seriesByType.get(type);
        if (series == null) {
            series = new SampleSeries(type);
            seriesByType.put(type, series);
        }
        return series;
    }

    private void copySample(SampleSeries dst, SampleSeries src, int srcIndex) {
        dst.getTimestamps().addLong(src.getTimestamps().getLong(srcIndex));
        dst.getXValues().addInt(src.getXValues().getInt(srcIndex));
        dst.getYValues().addInt(src.getYValues().getInt(srcIndex));
        dst.getZValues().addInt(src.getZValues().getInt(srcIndex));
    }
}
