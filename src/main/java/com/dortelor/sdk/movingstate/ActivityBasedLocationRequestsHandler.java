package com.dortelor.sdk.movingstate;

import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.KeyValueStore;

/**
 * Holds the timeout logic of the location requests made while the user's activity says they are
 * moving: a timeout ends the current request cycle, and its time is kept.
 */
public class ActivityBasedLocationRequestsHandler {

    static final String KEY_LAST_TIMEOUT = "activity_based_location_requests_last_timeout";

    private final KeyValueStore store;
    private final Clock clock;

    public ActivityBasedLocationRequestsHandler(KeyValueStore store, Clock clock) {
        this.store = store;
        this.clock = clock;
    }

    public void handleTimeout() {
        store.putLong(KEY_LAST_TIMEOUT, clock.now());
    }
}
