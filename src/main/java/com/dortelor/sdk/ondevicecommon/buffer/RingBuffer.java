/*
 * Tracks which slots of a fixed-size array hold data: head marks the oldest entry and count says
 * how many follow it, and subclasses map logical indexes to slots through these.
 */
package com.dortelor.sdk.ondevicecommon.buffer;

class RingBuffer {

    private int head = 0;
    private int count = 0;
    private final int capacity;

    public RingBuffer(int capacity) {
        this.capacity = capacity;
    }

    void clear() {
        count = 0;
        head = 0;
    }

    protected void advance() {
        if (count < capacity) {
            count++;
        } else {
            // With capacity 4, head 0 and count 4, slot 0 was just overwritten, so head becomes 1.
            head++;
        }
    }

    protected int getWriteIndex() {
        return (head + count) % capacity;
    }

    protected int size() {
        return count;
    }

    boolean isEmpty() {
        return count == 0;
    }

    void discard(int n) {
        if (n >= count) {
            clear();
            return;
        }
        count -= n;
        head = (head + n) % capacity;
    }

    /**
     * Returns the index in the array after taking into account wrapping.
     */
    protected int physicalIndex(int index) {
        return (head + index) % capacity;
    }
}
