package com.dortelor.sdk.ondevicecommon.buffer;

/**
 * A circular buffer capable of storing xyz samples with timestamps.
 * <p>
 * This buffer can store <code>capacity</code> number of samples.
 * The capacity is specified in the constructor.
 * <p>
 * The memory is allocated up on the first call to {@link RingSampleBuffer#add(long, float, float, float)}
 * and will be deallocated when {@link RingSampleBuffer#stop()} is called.
 */

public class RingSampleBuffer {

    private final int capacity;
    private boolean allocated;
    private FloatRingBuffer xBuffer;
    private FloatRingBuffer yBuffer;
    private FloatRingBuffer zBuffer;
    private LongRingBuffer timestampBuffer;

    public RingSampleBuffer(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Every buffer discards the same number, so index i still names one sample across all four.
     */
    public void discardOldest(int n) {
        if (!allocated) {
            return;
        }
        xBuffer.discard(n);
        yBuffer.discard(n);
        zBuffer.discard(n);
        timestampBuffer.discard(n);
    }

    public float[][] getValues() {
        int n = size();
        float[][] rv = new float[3][n];
        for (int i = 0; i < n; i++) {
            rv[0][i] = xBuffer.get(i);
            rv[1][i] = yBuffer.get(i);
            rv[2][i] = zBuffer.get(i);
        }
        return rv;
    }

    public long getFirstTimestamp() {
        if (!allocated) {
            return -1L;
        }
        return timestampBuffer.getFirst();
    }

    public long getLastTimestamp() {
        if (!allocated) {
            return -1L;
        }
        return timestampBuffer.getLast();
    }

    public int size() {
        if (!allocated) {
            return 0;
        }
        return timestampBuffer.size();
    }

    public long[] getTimestamps() {
        int n = size();
        long[] rv = new long[n];
        for (int i = 0; i < n; i++) {
            rv[i] = timestampBuffer.get(i);
        }
        return rv;
    }

    /**
     * Calling this while already allocated replaces all four buffers and drops the samples they
     * held.
     */
    public void allocate() {
        allocated = true;
        xBuffer = new FloatRingBuffer(capacity);
        yBuffer = new FloatRingBuffer(capacity);
        zBuffer = new FloatRingBuffer(capacity);
        timestampBuffer = new LongRingBuffer(capacity);
    }

    public boolean isEmpty() {
        return !allocated || timestampBuffer.isEmpty();
    }

    /**
     * Releases the buffers, where clear keeps them. The next add allocates again.
     */
    public void stop() {
        if (!allocated) {
            return;
        }

        allocated = false;
        xBuffer = null;
        yBuffer = null;
        zBuffer = null;
        timestampBuffer = null;
    }

    public void add(long timestamp, float x, float y, float z) {
        if (!allocated) {
            allocate();
        }
        xBuffer.add(x);
        yBuffer.add(y);
        zBuffer.add(z);
        timestampBuffer.add(timestamp);
    }

    /**
     * Returns 0 when empty and size() when every timestamp is earlier. The search assumes
     * timestamps were added in nondecreasing order. Example: timestamps 10, 20, 30 and 15 give 1.
     */
    public int indexAtOrAfter(long timestamp) {
        if (isEmpty()) {
            return 0;
        }
        if (getLastTimestamp() < timestamp) {
            // the last item is still before the time window
            return size();
        }

        int high = timestampBuffer.size() - 1;
        int low = 0;
        // The check above guarantees the last element qualifies, so the loop always sets result.
        int result = -1;
        // use binary search to find the first index whose timestamp is >= the given timestamp
        while (low <= high) {
            int mid = (low + high) / 2;
            if (timestampBuffer.get(mid) >= timestamp) {
                result = mid;
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        return result;
    }

    public void clear() {
        if (!allocated) {
            return;
        }
        xBuffer.clear();
        yBuffer.clear();
        zBuffer.clear();
        timestampBuffer.clear();
    }

    /**
     * Each array receives at most count values, oldest first, also limited by its own length.
     */
    public void copyTo(float[] xs, float[] ys, float[] zs, long[] timestamps, int count) {
        if (!allocated) {
            return;
        }
        xBuffer.copyTo(xs, count);
        yBuffer.copyTo(ys, count);
        zBuffer.copyTo(zs, count);
        timestampBuffer.copyTo(timestamps, count);
    }
}
