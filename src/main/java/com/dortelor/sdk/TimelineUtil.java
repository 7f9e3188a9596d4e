package com.dortelor.sdk;

import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TimelineEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TimelineTable;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.util.DateTime;
import com.dortelor.sdk.util.database.OrderBy;
import com.dortelor.sdk.util.database.WhereClause;

import java.util.List;

@InjectUsing(componentName = "TimelineUtil")
public class TimelineUtil {

    private final TaggedLogger logger;
    private final TimelineStore timelineStore;

    public TimelineUtil(TaggedLogger logger, TimelineStore timelineStore) {
        this.logger = logger;
        this.timelineStore = timelineStore;
    }

    /**
     * Get all timeline store entries sorted by descending event time.
     *
     * @return the sorted list
     */
    public List<TimelineEntry> loadEntriesByTimeDesc() {
        // An empty WhereClause loads every stored entry. Newest first is the order
        // findLatestEntryBefore relies on.
        return timelineStore.query(
                TimelineTable.getColumns(),
                new WhereClause(),
                null,
                OrderBy.by("event_time", "DESC"));
    }

    /**
     * Get the {@link DateTime} for a timestamp, using the time zone of the latest
     * stored timeline entry before it.
     * @param timeSinceAgo the timestamp in milliseconds
     * @return {@link DateTime} for the given timestamp
     */
    public DateTime getDateTimeBefore(Long timeSinceAgo) {
        return getDateTimeBefore(timeSinceAgo, loadEntriesByTimeDesc());
    }


    /**
     * Get the {@link DateTime} for a timestamp, using the time zone of the latest
     * entry before it in the provided timeline entries.
     * @param timeSinceAgo the timestamp in milliseconds
     * @param entries list of timeline entries, sorted by descending event time
     * @return {@link DateTime} for the given timestamp
     */
    public DateTime getDateTimeBefore(Long timeSinceAgo, List<TimelineEntry> entries) {
        // timeSinceAgo is unboxed when passed to findLatestEntryBefore, so a null timestamp throws
        // NullPointerException.
        TimelineEntry entry = findLatestEntryBefore(timeSinceAgo, entries);
        return new DateTime(timeSinceAgo, entry.getTimezoneOffset(), entry.getTimezoneId());
    }

    /**
     * entries must be sorted newest first, so the first entry strictly earlier than timeStamp is
     * the latest one before it. With event times 300, 200, 100 and timeStamp 250, the entry at 200
     * is returned. An entry at exactly 250 would be skipped.
     */
    private TimelineEntry findLatestEntryBefore(long timeStamp, List<TimelineEntry> entries) {
        for (TimelineEntry entry : entries) {
            if (entry.getEventTime() < timeStamp) {
                return entry;
            }
        }

        // No earlier entry: fall back to an entry carrying the current time zone.
        DateTime now = DateTime.now();
        // Event time is timeStamp - 1, so the returned entry still lies just before timeStamp. An
        // empty list also ends here, which means callers always get an entry.
        return new TimelineEntry("", timeStamp - 1, 0, (short) now.getTimezoneOffsetInMinutes(),
                now.getTimezoneId(), now.getEpochTime(), now.getEpochTime());
    }
}
