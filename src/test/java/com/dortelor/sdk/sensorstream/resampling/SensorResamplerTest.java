package com.dortelor.sdk.sensorstream.resampling;

import static org.junit.Assert.assertEquals;

import com.dortelor.sdk.util.LongList;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SensorResamplerTest {

    private static SampleSeries series(long[] times, int[] x) {
        LongList timestamps = new LongList();
        List<Integer> xs = new java.util.ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            timestamps.addLong(times[i]);
            xs.add(x[i]);
        }
        SampleSeries series = new SampleSeries((byte) 1);
        series.append(timestamps, Arrays.asList(xs, xs, xs));
        return series;
    }

    /**
     * At 100 Hz a sample 10 ms after a bucket's first closes it into one averaged sample; the open
     * bucket carries over to the next call, and a bucket 1 s or more before the next sample is dropped.
     */
    @Test
    public void bucketsSamplesIntoTenMillisecondMeansAndDropsStaleBuckets() {
        SensorResampler resampler = new ResamplerFactory().createSampler(100);

        SampleSeries first = series(new long[]{1000, 1004, 1008, 1012}, new int[]{10, 20, 30, 40});
        resampler.resample(first);
        assertEquals(1, first.size());
        assertEquals(1004L, first.getTimestamps().getLong(0));
        assertEquals(20, first.getXValues().getInt(0));

        SampleSeries second = series(new long[]{1016, 1022}, new int[]{60, 5});
        resampler.resample(second);
        assertEquals(1, second.size());
        assertEquals(1014L, second.getTimestamps().getLong(0));
        assertEquals(50, second.getZValues().getInt(0));

        SampleSeries late = series(new long[]{3000}, new int[]{7});
        resampler.resample(late);
        assertEquals(0, late.size());
    }
}
