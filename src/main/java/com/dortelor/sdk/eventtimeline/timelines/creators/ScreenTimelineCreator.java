/*
 * Records screen state changes as timeline entries and emits an add action only when the state
 * differs from the last one recorded. Screen events map to ON, OFF or UNKNOWN, and screen-on
 * events count as ON; both paths go through updateScreenState. The last entry is kept in a
 * single-value cache whose load reads from the store's screen table, and clearData empties that
 * cache.
 */
package com.dortelor.sdk.eventtimeline.timelines.creators;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.ScreenEvent;
import com.dortelor.core.model.events.ScreenOnEvent;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStoreAction;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.ScreenEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.ScreenTable;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.FileStore;
import com.dortelor.sdk.util.SingleValueCache;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@InjectUsing(componentName = "ScreenTimelineCreator")
public class ScreenTimelineCreator implements FileStore {

    private final Clock clock;
    private final TimelineStore store;
    private final SingleValueCache<ScreenEntry> screenEntryCache;

    public ScreenTimelineCreator(TimelineStore store, Clock clock) {
        this.store = store;
        this.clock = clock;

        // The load override queries the store through a ScreenTable, and its result may be null.
        this.screenEntryCache = new SingleValueCache<ScreenEntry>() {
            @Nullable
            @Override
            protected ScreenEntry load() {
                return ScreenTimelineCreator.this.store.query(ScreenTable.create());
            }
        };
    }

    List<TimelineStoreAction> createScreenEntries(EventEnvelope<ScreenEvent> event) {
        ScreenEvent screenEvent = event.getEvent();

        // A type-1 event with the keyguard locked is dropped here, so it neither adds an entry nor
        // touches the cache. A type-1 event whose keyguardLocked is false or unset becomes ON
        // below.
        if (isScreenOn(screenEvent)) {
            return Collections.emptyList();
        }

        ScreenState screenState = toScreenState(screenEvent);
        return updateScreenState(event.getTimestamp(), screenState);
    }

    @Override
    public void clearData() {
        screenEntryCache.clear();
    }

    @Override
    public List<File> getStoredFiles() {
        return Collections.emptyList();
    }

    private boolean isScreenOn(ScreenEvent screenEvent) {
        // Screen on while the keyguard is locked
        if (screenEvent.type == 1) {
            // keyguardLocked is a boxed Boolean, so the null check keeps unboxing from throwing.
            if (screenEvent.keyguardLocked != null && screenEvent.keyguardLocked) {
                return true;
            }
        }
        return false;
    }

    List<TimelineStoreAction> createScreenOnEntries(EventEnvelope<ScreenOnEvent> event) {
        return updateScreenState(event.getTimestamp(), ScreenState.ON);
    }

    private List<TimelineStoreAction> updateScreenState(long timelineStartDate, ScreenState screenState) {
        ScreenEntry currentScreenEntry = screenEntryCache.get();
        // If the cached entry already has this state, nothing is added. For example, with OFF
        // cached, a type-2 event maps to OFF and returns an empty list, while a type-1 event maps
        // to ON and adds an entry. With nothing cached, any state, UNKNOWN included, is added.
        if (currentScreenEntry != null && currentScreenEntry.getState() == screenState) {
            return Collections.emptyList();
        }

        ScreenEntry screenEntry = createScreenEntry(screenState, timelineStartDate);
        // The cache is updated before the action is returned, so a second event with the same
        // state is skipped even before the store applies this add.
        cacheScreenEntry(screenEntry);
        return Collections.<TimelineStoreAction>singletonList(TimelineStoreAction.add(screenEntry));
    }

    private ScreenState toScreenState(ScreenEvent screenEvent) {
        if (screenEvent.type == 1) {
            return ScreenState.ON;
        } else if (screenEvent.type == 2) {
            return ScreenState.OFF;
        }

        return ScreenState.UNKNOWN;
    }

    private ScreenEntry createScreenEntry(ScreenState currentScreenState, long timeStamp) {
        String uniqueId = UUID.randomUUID().toString();
        long now = this.clock.now();

        ScreenEntry screenEntry = new ScreenEntry(uniqueId,
                currentScreenState,
                timeStamp,
                timeStamp,
                now,
                now);

        return screenEntry;
    }

    private void cacheScreenEntry(ScreenEntry screenEntry) {
        this.screenEntryCache.put(screenEntry);
    }
}
