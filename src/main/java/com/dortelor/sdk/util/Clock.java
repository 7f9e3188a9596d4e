package com.dortelor.sdk.util;

import android.os.SystemClock;

/**
 * The SDK's time source.
 */
public class Clock {

    /**
     * Wall-clock time in milliseconds since the epoch.
     */
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds since boot, not counting deep sleep: the uptime that timers are measured in.
     */
    public long getTime() {
        return SystemClock.uptimeMillis();
    }
}
