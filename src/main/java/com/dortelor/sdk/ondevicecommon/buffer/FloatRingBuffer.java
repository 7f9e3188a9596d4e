/*
 * Stores floats in a fixed array whose slots RingBuffer chooses, so once the array is full each
 * add overwrites the oldest value.
 */
package com.dortelor.sdk.ondevicecommon.buffer;

public class FloatRingBuffer extends RingBuffer {
    private final float[] values;

    public FloatRingBuffer(int size) {
        super(size);
        values = new float[size];
    }

    void add(float f) {
        values[getWriteIndex()] = f;
        advance();
    }

    float get(int n) {
        return values[physicalIndex(n)];
    }

    // copies up to count values, starting with the oldest
    void copyTo(float[] dst, int count) {
        // Copies the smallest of count, size and dst.length: count 10, size 4 and a dst of length
        // 8 copy 4 values.
        int n = Math.min(Math.min(count, size()), dst.length);
        for (int i = 0; i < n; i++) {
            dst[i] = get(i);
        }
    }
}
