/*
 * Holds the venue details of one stationary as an immutable value and turns them into a detail
 * table row. The stationary's unique id links the row to the rest of the timeline. Significance
 * and venue type are stored by their enum names, so renaming an enum constant changes what is
 * written and no longer matches rows already stored.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.entries;

import android.content.ContentValues;

import androidx.annotation.Nullable;

import com.dortelor.sdk.eventtimeline.timelines.stores.tables.DetailTable;

/**
 * The venue details of one stationary of the timeline (by its unique id): its span, what the
 * venue means to the user and its kind.
 */
public class DetailEntry extends TableEntry {

    private final String uniqueId;
    private final long startTime;
    /**
     * Nullable; written as a NULL end_time when absent.
     */
    @Nullable private final Long endTime;
    private final long createdAt;
    private final long updatedAt;
    private final VenueSignificance significance;
    @Nullable private final VenueType venueType;

    public DetailEntry(String uniqueId, long startTime, @Nullable Long endTime, long createdAt, long updatedAt,
                       VenueSignificance significance, @Nullable VenueType venueType) {
        this.uniqueId = uniqueId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.significance = significance;
        this.venueType = venueType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public long getStartTime() {
        return startTime;
    }

    @Nullable
    public Long getEndTime() {
        return endTime;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public VenueSignificance getSignificance() {
        return significance;
    }

    @Nullable
    public VenueType getVenueType() {
        return venueType;
    }

    @Override
    public DetailTable getTable() {
        return DetailTable.getInstance();
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("unique_id", uniqueId);
        values.put("start_time", startTime);
        values.put("end_time", endTime);
        values.put("created_at", createdAt);
        values.put("updated_at", updatedAt);
        // Stored as the constant's name, such as HOME_PROVISIONAL, not its ordinal, so reordering
        // VenueSignificance leaves stored rows readable by name.
        values.put("significance", significance.name());
        // A missing venue type becomes a NULL column. Significance has no such guard and must not
        // be null, since name() is called on it directly.
        values.put("venue_type", venueType == null ? null : venueType.name());
        return values;
    }
}
