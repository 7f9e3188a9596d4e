/*
 * Holds one time series of multi-channel float samples plus a timestamp list, and counts its
 * holders. BufferPool.acquire raises the count and release lowers it. The last release empties the
 * buffer and hands it back to its owning pool.
 */
package com.dortelor.sdk.sensorstream.bufferpool;

import com.dortelor.sdk.util.FloatList;
import com.dortelor.sdk.util.LongList;

import java.util.ArrayList;
import java.util.List;

public class SampleBuffer {
    private final List<FloatList> channels;
    private final LongList timestamps;
    private int refCount;
    private final BufferPool pool;

    public SampleBuffer(int numChannels, BufferPool pool) {
        List<FloatList> tempList = new ArrayList<FloatList>(numChannels);
        this.pool = pool;
        for (int i = 0; i < numChannels; i++) {
            tempList.add(new FloatList());
        }

        this.channels = tempList;
        this.timestamps = new LongList();
    }

    private void returnToPool() {
        pool.recycle(this);
    }

    /**
     * Each value in sample goes to the channel of the same index. A sample longer than the channel
     * count throws, and a shorter one leaves later channels with fewer values than timestamps.
     */
    public void addSample(float[] sample, long timestamp) {
        timestamps.addLong(timestamp);
        for (int i = 0; i < sample.length; i++) {
            channels.get(i).addFloat(sample[i]);
        }
    }

    public void clear() {
        timestamps.clear();
        for (FloatList values : channels) {
            values.clear();
        }
    }

    public int getChannelCount() {
        return channels.size();
    }

    public LongList getTimestamps() {
        return timestamps;
    }

    public synchronized void release() {
        this.refCount--;
        // Clamps at zero when release is called more often than acquire; the buffer is already in the pool then.
        if (this.refCount < 0) {
            this.refCount = 0;
            return;
        }
        // Clearing before recycling means a buffer is always empty when the pool hands it out
        // again.
        if (refCount == 0) {
            clear();
            returnToPool();
        }
    }

    public int getSampleCount() {
        return timestamps.size();
    }

    public FloatList getChannel(int channelIdx) {
        return channels.get(channelIdx);
    }

    public synchronized void acquire() {
        this.refCount++;
    }
}
