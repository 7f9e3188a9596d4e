/*
 * Holds one score of one kind for a transport, keyed by the transport's unique id, and writes it
 * as a safety score row. Several rows, one per SafetyScoreType, can therefore share one unique id.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.entries;

import android.content.ContentValues;

import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.SafetyScoreTable;

/**
 * One score of a transport (by the transport's unique id).
 */
public class SafetyScoreEntry extends TableEntry {

    private final String uniqueId;
    private final long eventTime;
    private final SafetyScoreType type;
    /**
     * Kept as given and not clamped here. ScoreCalculator.calculate yields values in 0..1 rounded
     * to hundredths, so 0.876 becomes 0.88.
     */
    private final double value;

    public SafetyScoreEntry(String uniqueId, long eventTime, SafetyScoreType type, double value) {
        this.uniqueId = uniqueId;
        this.eventTime = eventTime;
        this.type = type;
        this.value = value;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public SafetyScoreType getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    @Override
    public SafetyScoreTable getTable() {
        return SafetyScoreTable.getInstance();
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("unique_id", uniqueId);
        values.put("event_time", eventTime);
        // The type is stored by its enum name, such as HARSH_BRAKING, so renaming a constant
        // changes the stored text.
        values.put("type", type.name());
        values.put("value", value);
        return values;
    }
}
