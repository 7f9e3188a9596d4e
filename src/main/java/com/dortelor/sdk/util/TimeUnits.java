/*
 * Converts minutes or seconds to milliseconds as long values.
 */
package com.dortelor.sdk.util;

/**
 * Helpful functions for converting time.
 */
public final class TimeUnits {

    public static final long minutesToMillis(int minutes) {
        // For example, 2 minutes gives 2 * 60 * 1000 = 120000 ms.
        return minutes * 60 * 1000L;
    }

    public static final long secondsToMillis(int seconds) {
        return seconds * 1000L;
    }

    public static final long minutesToMillis(long minutes) {
        return minutes * 60 * 1000L;
    }

    public static final long secondsToMillis(long seconds) {
        return seconds * 1000L;
    }
}
