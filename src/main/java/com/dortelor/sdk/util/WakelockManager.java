/*
 * Acquires and releases partial wake locks by string tag, creating one PowerManager.WakeLock per
 * tag on first use and keeping it in a map for reuse. Each acquire starts a timing-logger timer
 * for the tag; a release that leaves the lock unheld stops it and drops the tag from the active
 * list. Public methods synchronize on the instance, guarding the map and list.
 */
package com.dortelor.sdk.util;

import android.os.PowerManager;

import androidx.annotation.Nullable;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.deviceinfo.DeviceInfo;
import com.dortelor.sdk.init.InitStateBase;
import com.dortelor.sdk.logging.Resource;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.logging.TimingLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@InjectUsing(componentName = "WakelockManager")
public class WakelockManager {
    private static final String LOCATION_MANAGER_SERVICE = "LocationManagerService";
    private static final String HUAWEI_MANUFACTURER = "huawei";

    private final PowerManager powerManager;
    private final TimingLogger tracker;
    private final Clock identity;
    private final TaggedLogger logger;
    private final DeviceInfo deviceInfo;
    private final InitStateBase initState;

    @Nullable
    private final String overrideTag;
    private final HashMap<String, PowerManager.WakeLock> heldLocks;
    private final List<String> activeTags;

    public WakelockManager(PowerManager powerManager,
                           TimingLogger tracker,
                           Clock clock,
                           TaggedLogger logger,
                           DeviceInfo deviceInfo,
                           InitStateBase initState) {
        this.tracker = tracker;
        this.identity = clock;
        this.logger = logger;
        this.deviceInfo = deviceInfo;
        this.initState = initState;
        this.heldLocks = new HashMap<>();
        this.activeTags = new ArrayList<>();
        this.powerManager = powerManager;
        // getOverrideTag returns null, so the log below is skipped and each lock keeps its
        // caller's tag.
        this.overrideTag = getOverrideTag();

        if (this.overrideTag != null) {
            logger.info("Overriding wakelock tags with '%s'", overrideTag);
        }
    }

    @Nullable
    private String getOverrideTag() {
        return null;
    }

    private PowerManager.WakeLock createWakeLock(String tag) {
        // PARTIAL_WAKE_LOCK keeps the CPU on, not the screen; the map key stays the unresolved
        // tag.
        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, resolveTag(tag));
    }

    @Nullable
    private PowerManager.WakeLock findWakeLock(String tag) {
        return heldLocks.get(tag);
    }

    private PowerManager.WakeLock getOrCreateWakeLock(String tag) {
        PowerManager.WakeLock ret = findWakeLock(tag);

        if (ret == null) {
            ret = createWakeLock(tag);

            storeWakeLock(tag, ret);
        }

        return ret;
    }

    private String resolveTag(String tag) {
        return overrideTag == null ? tag : overrideTag;
    }

    private boolean isTracked(String tag) {
        return activeTags.contains(tag);
    }

    private void untrack(String tag) {
        activeTags.remove(tag);
    }

    public synchronized void releaseAll() {
        for (String tag : heldLocks.keySet()) {
            PowerManager.WakeLock wakeLock = findWakeLock(tag);

            if (wakeLock == null) {
                continue;
            }

            // Wake locks count references by default, so looping until isHeld is false undoes
            // every acquire; release never removes map entries, so iterating keySet here is
            // allowed.
            while (wakeLock.isHeld()) {
                release(tag);
            }
        }
    }

    public synchronized boolean release(String tag) {
        PowerManager.WakeLock wakeLock = findWakeLock(tag);
        if (wakeLock == null) {
            return false;
        }

        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        // Only undoing the last outstanding acquire stops the timer: after two acquires, the first
        // release leaves the lock held and still timing.
        if (!wakeLock.isHeld()) {
            tracker.stopTimer(identity.getTime(), tag, Resource.WAKELOCK);

            untrack(tag);
        }

        // True means a lock exists for the tag, not that one was released.
        return true;
    }

    public synchronized boolean acquire(String tag) {
        return acquireWithTimeout(tag, -1);
    }

    public synchronized boolean acquireWithTimeout(String tag, long timeout) {
        if (tag == null) {
            return false;
        }

        // Before init reaches starting, nothing is created or acquired and false is returned.
        if (!initState.isStartingOrLater()) {
            return false;
        }

        PowerManager.WakeLock wakeLock = getOrCreateWakeLock(tag);

        // Both branches acquire; only a lock not held before adds the tag, and isTracked keeps it
        // from being listed twice.
        if (!wakeLock.isHeld()) {
            acquireFor(wakeLock, timeout);

            if (!isTracked(tag)) {
                track(tag);
            }
        } else {
            acquireFor(wakeLock, timeout);
        }

        // A timer starts on every acquire, including repeats on a held lock.
        tracker.startTimer(identity.getTime(), tag, Resource.WAKELOCK);

        return true;
    }

    private void track(String tag) {
        activeTags.add(tag);
    }

    private void storeWakeLock(String tag, PowerManager.WakeLock wakeLock) {
        heldLocks.put(tag, wakeLock);
    }

    // A non-positive timeout acquires the lock without a timeout.
    private void acquireFor(PowerManager.WakeLock wakeLock, long timeout) {
        // A timed lock releases itself after timeout ms without notifying this class; the next
        // release(tag) then finds it unheld, stops the timer and untracks the tag.
        if (timeout > 0) {
            wakeLock.acquire(timeout);
        } else {
            wakeLock.acquire();
        }
    }
}
