/*
 * Limits how many state resets may happen inside a rolling window, keeping the attempt count and
 * the window start in a key-value store so they outlive this object. recordAttempt opens a new
 * window at the current time when the old one has lapsed. canReset clears a lapsed window before
 * comparing the count with MAX_RESET_ATTEMPTS.
 */
package com.dortelor.sdk.geofence;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.FileStore;
import com.dortelor.sdk.util.KeyValueStore;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@InjectUsing(cacheName = "GeofenceStateResetTracker")
public class GeofenceStateResetTracker implements FileStore {

    private static final int MAX_RESET_ATTEMPTS = 3;
    private static final String ATTEMPTS_KEY = "state_reset_attempts";
    private static final String START_TIME_KEY = "state_reset_start_time";
    private static final long RESET_WINDOW_MS = TimeUnit.MINUTES.toMillis(5);

    private final KeyValueStore store;
    private final Clock clock;

    public GeofenceStateResetTracker(KeyValueStore store, Clock clock) {
        this.store = store;
        this.clock = clock;
    }

    /**
     * A lapsed window is cleared with a start time of 0 rather than now, which leaves
     * recordAttempt to set the real start. Example: after three recorded attempts this returns
     * false until more than RESET_WINDOW_MS has passed since the start; then it zeroes the count
     * and returns true.
     */
    public boolean canReset() {
        restartWindow(0);

        int numAttempts = store.getInt(ATTEMPTS_KEY, 0);

        return numAttempts < MAX_RESET_ATTEMPTS;
    }

    /**
     * Resets the state counters
     */
    public void resetCounters() {
        store.putInt(ATTEMPTS_KEY, 0);
        store.putLong(START_TIME_KEY, 0);
    }

    /**
     * get the number of current attempts
     * @return the number of attempts
     */
    public int getAttempts() {
        return store.getInt(ATTEMPTS_KEY, 0);
    }

    @Override
    public void clearData() {
        store.clear();
    }

    /**
     * Records a new attempt.
     */
    public void recordAttempt() {
        restartWindow(clock.now());
        store.putInt(ATTEMPTS_KEY, store.getInt(ATTEMPTS_KEY, 0) + 1);
    }

    @Override
    public List<File> getStoredFiles() {
        return Collections.emptyList();
    }

    private void restartWindow(long startTime) {
        if (clock.now() - store.getLong(START_TIME_KEY, 0) > RESET_WINDOW_MS) {
            store.putLong(START_TIME_KEY, startTime);
            store.putInt(ATTEMPTS_KEY, 0);
        }
    }
}
