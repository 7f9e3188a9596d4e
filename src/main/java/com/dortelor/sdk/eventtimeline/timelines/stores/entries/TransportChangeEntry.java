/*
 * Holds one transport change as an immutable value and turns it into a transport change row. A
 * change is never edited in place. The copy constructor keeps its id, type, correlation id and
 * event time, and sets only a new update time and inactive flag, so the updated entry is written
 * under the same unique_id. Entries marked inactive are left out of payloads by PayloadUtil.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.entries;

import android.content.ContentValues;

import androidx.annotation.Nullable;

import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TransportChangeTable;

/**
 * One transport change of the timeline: from its event time on, the user was in the given
 * transport state. An inactive entry stays stored but no longer counts.
 */
public class TransportChangeEntry extends TableEntry {

    /**
     * Written as unique_id; TransportChangeTimelineCreator fills it with a random UUID string.
     */
    private final String id;
    private final TransportChangeType type;
    @Nullable private final String correlationId;
    private final long eventTime;
    /**
     * The time the entry was made or last changed. It is separate from eventTime, which is when
     * the change itself began.
     */
    private final long updatedAt;
    private final boolean inactive;

    public TransportChangeEntry(String id, TransportChangeType type, @Nullable String correlationId,
                                long eventTime, long updatedAt, boolean inactive) {
        this.id = id;
        this.type = type;
        this.correlationId = correlationId;
        this.eventTime = eventTime;
        this.updatedAt = updatedAt;
        this.inactive = inactive;
    }

    /**
     * The same change, updated at the given time and (in)active as given.
     */
    public TransportChangeEntry(TransportChangeEntry other, long updatedAt, boolean inactive) {
        this(other.id, other.type, other.correlationId, other.eventTime, updatedAt, inactive);
    }

    public String getId() {
        return id;
    }

    public TransportChangeType getType() {
        return type;
    }

    @Nullable
    public String getCorrelationId() {
        return correlationId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isInactive() {
        return inactive;
    }

    @Override
    public TransportChangeTable getTable() {
        return TransportChangeTable.getInstance();
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("unique_id", id);
        // Stored by the enum name, such as TRANSPORT_CAR, so renaming a constant changes the
        // stored text.
        values.put("type", type.name());
        values.put("correlation_id", correlationId);
        values.put("event_time", eventTime);
        values.put("updated_at", updatedAt);
        // Put as a boolean in ContentValues, which SQLite keeps as 1 or 0.
        values.put("inactive", inactive);
        return values;
    }
}
