package com.dortelor.sdk.util;

import java.util.concurrent.TimeUnit;

/**
 * A lock object that its holder can wait on for a bounded time.
 */
public class LifecycleBase {

    /**
     * Waits on this object (whose monitor the caller holds) for at most the given time.
     */
    public void waitFor(long time, TimeUnit unit) throws InterruptedException {
        unit.timedWait(this, time);
    }
}
