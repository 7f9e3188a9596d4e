package com.dortelor.sdk.util;

import java.time.Instant;

/**
 * Holds a high precision timestamp.
 */
public class PreciseTimestamp {
    /**
     * Both fields come from one Instant so they always describe the same moment.
     */
    private final long epochMillis;
    private final int nanos;

    PreciseTimestamp() {
        Instant instant = Instant.now();

        epochMillis = instant.toEpochMilli();
        // This is the full nano-of-second (0 to 999,999,999) and overlaps the millisecond part.
        // For example, 1.234567891 s after epoch gives epochMillis 1234 and nanos 234567891.
        nanos = instant.getNano();
    }

    public static PreciseTimestamp now() {
        return new PreciseTimestamp();
    }

    /**
     * Gets the timestamp, in milliseconds, since epoch.
     *
     * @return The epoch timestamp, in milliseconds.
     */
    public long getEpochMillis() {
        return epochMillis;
    }

    /**
     * Gets the nanosecond part of this timestamp.
     *
     * @return The nanoseconds.
     */
    public int getNanos() {
        return nanos;
    }
}
