/*
 * Keeps a reusable set of SampleBuffer objects. The constructor fills the pool with initialCount
 * buffers. acquire hands out a free buffer, or creates a new one until maxBuffers exist. A buffer
 * whose reference count drops to zero comes back through recycle. Both lists are guarded by the
 * pool's lock, and each recycle may discard some free buffers, though never so many that the total
 * falls below initialCount.
 */
package com.dortelor.sdk.sensorstream.bufferpool;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

public class BufferPool {
    private int initialCount;
    private int maxBuffers;
    private ArrayList<SampleBuffer> allBuffers;
    private ArrayList<SampleBuffer> freeBuffers;
    private int bufferCapacity;

    public BufferPool(int initialCount, int maxBuffers, int bufferCapacity) {
        this.allBuffers = new ArrayList<SampleBuffer>();
        this.freeBuffers = new ArrayList<SampleBuffer>();
        this.initialCount = initialCount;
        // A maxBuffers smaller than initialCount is raised to initialCount, so (5, 3) gives a cap
        // of 5 and preallocation never exceeds the cap.
        this.maxBuffers = (initialCount > maxBuffers) ? initialCount : maxBuffers;
        this.bufferCapacity = bufferCapacity;
        preallocate();
    }

    private synchronized void preallocate() {
        for (int i = 0; i < initialCount; i++) {
            SampleBuffer buffer = new SampleBuffer(bufferCapacity, this);
            allBuffers.add(buffer);
            freeBuffers.add(buffer);
        }
    }

    synchronized void recycle(SampleBuffer buffer) {
        // Buffers the pool does not track, such as ones already dropped by trimming, are not taken
        // back.
        if ( ! allBuffers.contains(buffer)) {
            return;
        }
        freeBuffers.add(buffer);
        trimFreeBuffers();
    }

    @Nullable
    public synchronized SampleBuffer acquire() {
        // Null means the cap is reached and every buffer is in use, so callers must handle it.
        if (freeBuffers.isEmpty() && allBuffers.size() == maxBuffers) {
            return null;
        }

        if ( ! freeBuffers.isEmpty()) {
            SampleBuffer buffer = freeBuffers.get(0);
            buffer.acquire();
            freeBuffers.remove(buffer);
            return buffer;
        }

        // No buffers are free but we have not yet allocated all buffers.
        SampleBuffer buffer = new SampleBuffer(bufferCapacity, this);
        buffer.acquire();
        allBuffers.add(buffer);
        return buffer;
    }

    private synchronized void trimFreeBuffers() {
        // Trim down 30% of the free buffers
        final float TRIM_PERCENT = 0.3f;

        // With 4 free buffers this trims floor(1.2) = 1. With 12 tracked, initialCount 10 and 10
        // free, it computes 3, which is cut to 12 - 10 = 2 so the total stays at initialCount.
        int trimCount = (int)Math.floor(freeBuffers.size() * TRIM_PERCENT);
        if ( allBuffers.size() - trimCount < initialCount) {
            trimCount = allBuffers.size() - initialCount;
        }

        Iterator<SampleBuffer> iterator = freeBuffers.iterator();
        while (trimCount > 0 && iterator.hasNext()) {
            SampleBuffer buffer = iterator.next();
            iterator.remove();
            allBuffers.remove(buffer);
            trimCount--;
        }
    }
}
