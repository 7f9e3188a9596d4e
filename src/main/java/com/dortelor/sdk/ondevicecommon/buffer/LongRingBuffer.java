/*
 * Stores longs in a fixed array whose slots RingBuffer chooses, overwriting the oldest value once
 * full; getFirst and getLast read the oldest and newest entries.
 */
package com.dortelor.sdk.ondevicecommon.buffer;

public class LongRingBuffer extends RingBuffer {
    private final long[] values;

    public LongRingBuffer(int size) {
        super(size);
        values = new long[size];
    }

    void add(long l) {
        values[getWriteIndex()] = l;
        advance();
    }

    long get(int n) {
        return values[physicalIndex(n)];
    }

    long getFirst() {
        // An empty buffer reports -1, and RingSampleBuffer passes this on as its own empty
        // timestamp.
        if (isEmpty()) {
            return -1L;
        }
        return get(0);
    }

    long getLast() {
        if (isEmpty()) {
            return -1L;
        }
        return get(size() - 1);
    }

    // copies up to count values, starting with the oldest
    void copyTo(long[] dst, int count) {
        int n = Math.min(Math.min(count, size()), dst.length);
        for (int i = 0; i < n; i++) {
            dst[i] = get(i);
        }
    }
}
