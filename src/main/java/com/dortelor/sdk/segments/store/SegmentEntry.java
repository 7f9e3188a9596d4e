/*
 * Represents one row of the segment table: a segment uid, its timestamp, an optional reason, and
 * the row id the database assigns. toContentValues maps an entry to columns for insertion.
 * fromCursor rebuilds an entry when reading, with the reason held as SegmentReason JSON text in a
 * nullable column.
 */
package com.dortelor.sdk.segments.store;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Nullable;

import com.dortelor.multidecisionengine.models.SegmentUid;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.util.database.CursorUtils;

import java.util.NoSuchElementException;
import java.util.Objects;

import org.json.JSONException;

public class SegmentEntry {

    /**
     * Stays 0 for entries built with the three-argument constructor; only fromCursor fills it from
     * the id column. It takes part in equals and hashCode.
     */
    private long rowId;
    private final SegmentUid segmentUid;
    private final long timestamp;
    @Nullable
    private final SegmentReason reason;

    public SegmentEntry(SegmentUid segmentUid, long timestamp, @Nullable SegmentReason reason) {
        this.segmentUid = segmentUid;
        this.timestamp = timestamp;
        this.reason = reason;
    }

    @Nullable
    private String toReasonJson() {
        if (reason == null) return null;

        // A reason that fails to serialize is treated like a missing one, so the row is still
        // written, without a reason.
        try {
            return reason.toJson();
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    public SegmentReason getReason() {
        return this.reason;
    }

    public SegmentUid getSegmentUid() { return segmentUid; }

    public long getTimestamp() {
        return this.timestamp;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The row id is not written, so the integer primary key is assigned by the database on
        // insert.
        values.put("segment_uid", segmentUid.getUniqueId());
        values.put("timestamp", timestamp);
        String json = toReasonJson();
        // When there is no reason, the reason column is left out and stays NULL in the row.
        if (json != null) {
            values.put("reason", json);
        }
        return values;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SegmentEntry)) return false;
        SegmentEntry that = (SegmentEntry)o;
        return rowId == that.rowId && timestamp == that.timestamp && segmentUid == that.segmentUid && Objects.equals(
                reason, that.reason);
    }

    @Override public int hashCode() {
        return Objects.hash(rowId, timestamp, segmentUid, reason);
    }

    @Override public String toString() {
        return "SegmentEntry{" +
                "id=" + rowId +
                ", timestamp=" + timestamp +
                ", segmentUid=" + segmentUid +
                ", reason=" + reason +
                '}';
    }

    public static SegmentEntry fromCursor(Cursor cursor, TaggedLogger logger) throws IllegalArgumentException, IllegalStateException, NoSuchElementException {
        return new SegmentEntry(CursorUtils.getLong(cursor, "id"), readSegmentUid(cursor),
                CursorUtils.getLong(cursor, "timestamp"), parseReason(cursor, logger));
    }

    @Nullable
    private static SegmentReason parseReason(Cursor cursor, TaggedLogger logger) throws IllegalArgumentException {
        if (!CursorUtils.isNotNull(cursor, "reason")) return null;

        String json = CursorUtils.getString(cursor, "reason");
        SegmentReason reason = new SegmentReason();
        // A reason that fails to parse is logged and still returned, not null; it holds whatever
        // fromJson set before it threw.
        try {
            reason.fromJson(json);
        } catch (JSONException e) {
            logger.error(e, "Failed to parse segment reason");
        }

        return reason;
    }

    public SegmentEntry(long rowId, SegmentUid segmentUid, long timestamp, @Nullable SegmentReason reason) {
        this.rowId = rowId;
        this.segmentUid = segmentUid;
        this.timestamp = timestamp;
        this.reason = reason;
    }

    private static SegmentUid readSegmentUid(Cursor cursor) throws IllegalArgumentException, IllegalStateException, NoSuchElementException {
        // Any exception from reading the column or from SegmentUid.Companion.of propagates;
        // SegmentStore.readSegments logs it and skips that row.
        int uniqueId = CursorUtils.getInt(cursor, "segment_uid");
        return SegmentUid.Companion.of(uniqueId);
    }
}
