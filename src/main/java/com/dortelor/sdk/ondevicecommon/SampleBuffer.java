/*
 * Collects timestamped x, y, z samples in four parallel growable lists. The lists are created on
 * the first add and each sample adds one entry to every list. The first and last timestamps are
 * cached and stay at -1 while no samples are held; add, removeOldest, reset and stop keep them in
 * step with the lists. Readers copy the data into new arrays, and resample lays it out as nFrames
 * rows of time, x, y and z.
 */
package com.dortelor.sdk.ondevicecommon;

import com.dortelor.sdk.util.FloatBlockList;
import com.dortelor.sdk.util.LongBlockList;

public class SampleBuffer {

    /**
     * Passed to each list when allocate creates it.
     */
    private final int capacity;
    /**
     * False until the first add and again after stop; while it is false the lists may be null, so
     * each reader checks it directly or through size.
     */
    private boolean started;
    private FloatBlockList xs;
    private FloatBlockList ys;
    private FloatBlockList zs;
    private LongBlockList timestamps;
    private long firstTimestamp;
    private long lastTimestamp;

    public SampleBuffer(int capacity) {
        this.capacity = capacity;
        started = false;
        firstTimestamp = -1;
        lastTimestamp = -1;
    }

    private void allocate() {
        started = true;
        xs = new FloatBlockList(capacity);
        ys = new FloatBlockList(capacity);
        zs = new FloatBlockList(capacity);
        timestamps = new LongBlockList(capacity);
    }

    public void reset() {
        if (!started) {
            return;
        }
        xs.clear();
        ys.clear();
        zs.clear();
        timestamps.clear();
        firstTimestamp = -1;
        lastTimestamp = -1;
    }

    public float[][] getValues() {
        int n = size();
        float[][] rv = new float[3][n];
        for (int i = 0; i < n; i++) {
            rv[0][i] = xs.get(i);
            rv[1][i] = ys.get(i);
            rv[2][i] = zs.get(i);
        }
        return rv;
    }

    public long getFirstTimestamp() {
        return firstTimestamp;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public int size() {
        if (!started) {
            return 0;
        }
        return xs.size();
    }

    public long[] getTimestamps() {
        int n = size();
        long[] rv = new long[n];
        for (int i = 0; i < n; i++) {
            rv[i] = timestamps.get(i);
        }
        return rv;
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Unlike reset, this also clears started, so the next add calls allocate and replaces these
     * lists.
     */
    public void stop() {
        if (!started) {
            return;
        }

        started = false;
        xs.clear();
        ys.clear();
        zs.clear();
        timestamps.clear();
        firstTimestamp = -1;
        lastTimestamp = -1;
        xs.trimTrailingBlocks();
        ys.trimTrailingBlocks();
        zs.trimTrailingBlocks();
        timestamps.trimTrailingBlocks();
    }

    public void add(long timestamp, float x, float y, float z) {
        if (!started) {
            allocate();
        }

        xs.add(x);
        ys.add(y);
        zs.add(z);
        timestamps.add(timestamp);
        // Only the first sample after an empty state sets this, because reset, stop and
        // removeOldest put it back to -1.
        if (firstTimestamp == -1) {
            firstTimestamp = timestamp;
        }
        lastTimestamp = timestamp;
    }

    public void removeOldest(int n) {
        if (!started) {
            return;
        }

        xs.dropFirst(n);
        ys.dropFirst(n);
        zs.dropFirst(n);
        timestamps.dropFirst(n);

        if (timestamps.isEmpty()) {
            firstTimestamp = -1;
            lastTimestamp = -1;
        } else {
            // Recomputed from the remaining timestamps because the dropped range may have held the
            // old first one.
            firstTimestamp = timestamps.get(0);
            lastTimestamp = timestamps.get(timestamps.size() - 1);
        }
    }

    /**
     * Builds nFrames rows of time, x, y and z from the oldest samples; an empty buffer gives
     * all-zero rows. With 3 samples and nFrames 5, lcount is 2, so rows 0 and 1 repeat sample 0
     * and rows 2 to 4 hold samples 0 to 2. With more samples than nFrames, only the first nFrames
     * are used.
     */
    public float[][] resample(int nFrames, long startTs, long endTs) {
        if (!started || xs.isEmpty()) {
            return new float[nFrames][4];
        }

        // available frames in timeWindow
        int nAvail = Math.min(size(), nFrames);
        int lcount = 0;
        if (nFrames > nAvail) {
            // not enough samples in timeWindow, left-pad with oldest data point in timewindow
            lcount = nFrames - nAvail;
        }

        float[][] rv = new float[nFrames][4];

        float[] ts = Interpolator2.normalizeTimes(timestamps.toPrimitiveArray(), startTs, endTs);
        float ptx = xs.get(0);
        float pty = ys.get(0);
        float ptz = zs.get(0);
        float pts = ts[0];
        int i;
        for (i = 0; i < lcount; i++) {
            // left pad with first available point
            rv[i][0] = pts;
            rv[i][1] = ptx;
            rv[i][2] = pty;
            rv[i][3] = ptz;
        }

        // fill in datapoints
        for (i = 0; i < nAvail; i++) {
            rv[i + lcount][0] = ts[i];
            rv[i + lcount][1] = xs.get(i);
            rv[i + lcount][2] = ys.get(i);
            rv[i + lcount][3] = zs.get(i);
        }
        return rv;
    }
}
