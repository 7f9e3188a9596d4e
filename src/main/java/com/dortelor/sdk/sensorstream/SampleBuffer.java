package com.dortelor.sdk.sensorstream;

import com.dortelor.sdk.logging.TaggedLogger;

class SampleBuffer {
    /**
     * Slot 0 holds the last emitted sample, slot 1 the next one to emit, and the last slot the
     * newest write, so at least three slots are needed.
     */
    private static final int MIN_SIZE = 3;

    private final Sample[] samples;
    private final float[] outputBuffer;
    private final TaggedLogger logger;
    private long sampleCount = 0;
    private boolean dropPending = false;

    public SampleBuffer(int sampleSize, int bufferSize, TaggedLogger logger) {
        if (bufferSize < MIN_SIZE) {
            throw new RuntimeException("The buffer size must be at least " + MIN_SIZE);
        }

        this.logger = logger;
        outputBuffer = new float[sampleSize];
        samples = Sample.createArray(bufferSize, sampleSize);
    }

    private boolean isSorted() {
        for (long i = 0; i < samples.length - 1; i++) {
            if (samples[(int) i].getTimestamp() > samples[(int) i + 1].getTimestamp()) {
                return false;
            }
        }

        return true;
    }

    private boolean isFull() {
        return sampleCount >= samples.length;
    }

    /**
     * Checks if samples contain invalid timestamps. This happens when a sample with timestamp t is
     * dropped as a consequence of the addition of another sample with timestamp smaller than t.
     *
     * @return true if there are no invalid timestamps, false otherwise.
     */
    private boolean hasValidTimestamps() {
        if (!dropPending) {
            // At this point, we know we don't have to drop anything, so we avoid the cost of an
            // additional iteration over the buffer.
            return true;
        }

        // Slot 1 is dropped if it is older than slot 0, or if a later arrival falls between the
        // two, because emitting it would put that arrival out of order.
        long oldestTs = samples[0].getTimestamp();
        long secondOldestTs = samples[1].getTimestamp();

        if (secondOldestTs < oldestTs) {
            return false;
        }

        for (long i = 2; i < samples.length; i++) {
            long sampleTs = samples[(int) i].getTimestamp();
            if (oldestTs < sampleTs && sampleTs < secondOldestTs) {
                return false;
            }
        }

        return true;
    }

    public void reset() {
        // Slot contents are kept, but the next sample is seeded again as if the buffer were new.
        sampleCount = 0;
    }

    public void addSample(float[] values, long timestampMs, SampleListener listener) {
        writeNewest(values, timestampMs);
        // Once set, this stays set until a drop leaves the buffer sorted again.
        dropPending = dropPending || shouldDrop();

        // Until the buffer is full, nothing is passed to the listener.
        if (!isFull()) {
            // The sample just written moves to the second-to-last slot, and the freed oldest slot
            // becomes the next write target.
            rotateToEnd(0);
            return;
        }

        // A drop recycles slot 1 and keeps slot 0 as the reference. Otherwise slot 1 is emitted
        // and slot 0 is recycled.
        boolean dropOldest = !hasValidTimestamps();
        int index = dropOldest ? 1 : 0;

        if (!dropOldest) {
            // Hand the sample at index 1 to the listener
            copyValues(samples[1].getValues(), outputBuffer);
            listener.onSampleDropped(outputBuffer, samples[1].getTimestamp());
        }

        rotateToEnd(index);

        if (dropOldest) {
            dropPending = !isSorted();
            // After rotateToEnd(1), the dropped sample sits in the last slot.
            logger.writeLine("Dropped sample with timestamp " +
                    samples[samples.length - 1].getTimestamp());
        }
    }

    private static void copyValues(float[] src, float[] dest) {
        // A shorter source leaves the tail of dest unchanged.
        int minSize = Math.min(src.length, dest.length);
        System.arraycopy(src, 0, dest, 0, minSize);
    }

    private boolean shouldDrop() {
        long newest = samples[samples.length - 1].getTimestamp();
        long secondNewest = samples[samples.length - 2].getTimestamp();

        return sampleCount > 0 && newest < secondNewest;
    }

    private void writeNewest(float[] values, long timestampMs) {
        sampleCount++;
        samples[samples.length - 1].set(values, timestampMs);

        // The first sample gets a copy one millisecond older as its predecessor, so shouldDrop and
        // slot 0 have something to compare with. The copy is never emitted.
        if (sampleCount == 1) {
            sampleCount++;
            samples[samples.length - 2].set(values, timestampMs - 1);
        }
    }

    private void rotateToEnd(int index) {
        Sample oldest = samples[index];
        int shiftCount = samples.length - (index + 1);
        System.arraycopy(samples, index + 1, samples, index, shiftCount);
        samples[samples.length - 1] = oldest;
    }

    public void drain(SampleListener listener) {
        // Drop all samples, except for the 2 newest
        int samplesToDrop = samples.length - 1;
        for (int i = 1; i < samplesToDrop; i++) {
            // Long.MAX_VALUE placeholders sort after every real sample, so each call pushes one
            // buffered sample out to the listener.
            addSample(outputBuffer, Long.MAX_VALUE, listener);
        }

        // Set back the sample count to 1
        sampleCount = 1;

        // Do a swap, so that the newest sample moves up front.
        Sample temp = samples[0];
        samples[0] = samples[samples.length - 2];
        samples[samples.length - 2] = temp;
    }

    private static class Sample {
        private final float[] values;
        private long timestamp;

        Sample(int size) {
            values = new float[size];
        }

        void set(float[] values, long timestamp) {
            copyValues(values, this.values);
            this.timestamp = timestamp;
        }

        float[] getValues() {
            return values;
        }

        long getTimestamp() {
            return timestamp;
        }

        static Sample[] createArray(int count, int size) {
            Sample[] samples = new Sample[count];

            for (int i = 0; i < count; i++) {
                samples[i] = new Sample(size);
            }

            return samples;
        }
    }

    interface SampleListener {
        void onSampleDropped(float[] values, long timestamp);

        default void onSample(float[] values, long timestamp) {
        }
    }
}
