/*
 * Bundles parallel x, y, z and timestamp arrays; the constructor keeps the given arrays themselves
 * and each getter returns that same array, so changes made on either side are shared.
 */
package com.dortelor.sdk.ondevicecommon;

/**
 * Holds xyz samples together with their timestamps.
 */
public class SampleSnapshot {

    private final float[] xs;
    private final float[] ys;
    private final float[] zs;
    private final long[] timestamps;

    public SampleSnapshot(float[] xs, float[] ys, float[] zs, long[] timestamps) {
        this.xs = xs;
        this.ys = ys;
        this.zs = zs;
        this.timestamps = timestamps;
    }

    public long[] getTimestamps() {
        return timestamps;
    }

    public float[] getXs() {
        return xs;
    }

    public float[] getYs() {
        return ys;
    }

    public float[] getZs() {
        return zs;
    }
}
