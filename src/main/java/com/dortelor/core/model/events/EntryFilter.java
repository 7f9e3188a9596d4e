/*
 * Collects static helpers that bundle repeated call sequences: chains of PathBuilder commands that
 * append path segments and may close the subpath or return the node list, Thrift Protocol steps
 * that write a value and end the field (some also begin the next field), and small map, cursor and
 * buffer helpers. Instances also serve as a user linker and an entry predicate. Both link methods
 * forward to the interfaces' static defaults, and apply() picks its test from mKind, which is
 * fixed at construction. The helpers act only on the objects passed in, and the class keeps no
 * state beyond the final mKind.
 */
package com.dortelor.core.model.events;

import android.database.Cursor;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.sdk.UserLinker;
import com.dortelor.sdk.UserLinkerAsync;
import com.dortelor.sdk.UserLinkerCallback;
import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.eventtimeline.payload.PayloadUtil;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TransportChangeEntry;
import com.dortelor.sdk.segments.SegmentDetector;
import com.dortelor.sdk.util.Predicate;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

/**
 * Shared static helpers, plus user linker and entry predicate implementations
 * whose behaviour is selected by {@link #mKind}.
 */
public final class EntryFilter implements
        UserLinker,
        UserLinkerAsync,
        Predicate {

    // Selects which check apply() performs.
    public final int mKind;

    /**
     * mKind is final, so an instance's apply() check never changes; only the value 14 selects a
     * distinct branch.
     */
    public EntryFilter(int kind) {
        mKind = kind;
    }

    /**
     * Relative commands offset from the current point, while absolute ones set one coordinate. For
     * example, starting at (2,2) with dx=3, dy=4 and x=0 draws to (5,6) and then (0,6), and
     * close() draws back to the start of the subpath.
     */
    public static void lineRelHLineToClose(PathBuilder builder, float dx, float dy, float x) {
        builder.lineToRelative(dx, dy);
        builder.horizontalLineTo(x);
        builder.close();
    }

    public static void hLineRelVLineRelLineRel(PathBuilder builder, float dx, float dy, float dx2, float dy2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(dx2, dy2);
    }

    /**
     * Reads one string and stores it under key, replacing any earlier value. The returned sum of
     * first and second does not depend on what was read, and an IOException from readString leaves
     * the map unchanged.
     */
    public static int readIntoMapAndSum(Protocol protocol, HashMap map, String key, int first, int second)
            throws IOException {
        map.put(key, protocol.readString());
        return first + second;
    }

    /**
     * The column name is prefix concatenated with column, so "e." and "time" give "e.time".
     * getColumnIndexOrThrow throws IllegalArgumentException when no such column exists, and the
     * cursor must already be positioned on a row.
     */
    public static long getLongColumn(String prefix, String column, Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(prefix + column));
    }

    /**
     * rewind() returns the buffer itself, so the map holds the same buffer object with its
     * position reset to zero and its mark discarded, not a copy.
     */
    public static Integer putRewoundBuffer(ByteBuffer buffer, HashMap map, Integer key, int result) {
        map.put(key, ((Buffer) buffer).rewind());
        return result;
    }

    /**
     * Returns the builder's whole contents, not only the appended part; a null Byte appends the
     * text "null".
     */
    public static String appendByteAndString(StringBuilder builder, Byte value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * getNodes() returns every node in the builder, including commands added before this call, not
     * only the three appended here.
     */
    public static List vLineRelHLineRelCloseNodes(PathBuilder builder, float dy, float dx) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.close();
        return builder.getNodes();
    }

    public static List lineToHLineRelCloseNodes(PathBuilder builder, float x, float y, float dx) {
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.close();
        return builder.getNodes();
    }

    public static void lineToHLineRelClose(PathBuilder builder, float x, float y, float dx) {
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.close();
    }

    public static void vLineRelLineRelHLineRel(PathBuilder builder, float dy, float dx, float dy2, float dx2) {
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(dx, dy2);
        builder.horizontalLineToRelative(dx2);
    }

    /**
     * Ends the field the caller has already begun and opens the next one, so the caller must then
     * write that field's value and call its own writeFieldEnd(). The other AndNextField helpers
     * follow the same pattern.
     */
    public static void writeStringAndNextField(Protocol protocol, String value, String fieldName, int fieldId,
            byte typeId) throws IOException {
        protocol.writeString(value);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(fieldName, fieldId, typeId);
    }

    /**
     * Keys the entry's value by the given Class, so a later entry with the same class overwrites
     * the earlier one.
     */
    public static void putByClass(EventTimeline.Entry entry, HashMap map, Class type) {
        map.put(type, entry.value());
    }

    /**
     * Unboxing a null Boolean throws NullPointerException before anything is written;
     * ScreenEvent's adapter calls this only for a non-null field.
     */
    public static void writeBoolValue(Boolean value, Protocol protocol) throws IOException {
        protocol.writeBool(value.booleanValue());
        protocol.writeFieldEnd();
    }

    public static void writeByteValue(Byte value, Protocol protocol) throws IOException {
        protocol.writeByte(value.byteValue());
        protocol.writeFieldEnd();
    }

    public static void writeByteAndNextField(Byte value, Protocol protocol, String fieldName, int fieldId,
            byte typeId) throws IOException {
        protocol.writeByte(value.byteValue());
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(fieldName, fieldId, typeId);
    }

    public static void writeDoubleValue(Double value, Protocol protocol) throws IOException {
        protocol.writeDouble(value.doubleValue());
        protocol.writeFieldEnd();
    }

    public static void writeLongValue(Long value, Protocol protocol) throws IOException {
        // The Long is auto-unboxed for writeI64, so a null value throws NullPointerException
        // before anything is written.
        protocol.writeI64(value);
        protocol.writeFieldEnd();
    }

    public static void writeShortValue(Short value, Protocol protocol) throws IOException {
        protocol.writeI16(value.shortValue());
        protocol.writeFieldEnd();
    }

    public static void writeShortAndNextField(Short value, Protocol protocol, String fieldName, int fieldId,
            byte typeId) throws IOException {
        protocol.writeI16(value.shortValue());
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(fieldName, fieldId, typeId);
    }

    public static List hLineToLineToCloseNodes(PathBuilder builder, float x, float x2, float y) {
        builder.horizontalLineTo(x);
        builder.lineTo(x2, y);
        builder.close();
        return builder.getNodes();
    }

    public static void lineRelVLineRelClose(PathBuilder builder, float dx, float dy, float dy2) {
        builder.lineToRelative(dx, dy);
        builder.verticalLineToRelative(dy2);
        builder.close();
    }

    /**
     * moveTo starts a new subpath, so the second horizontal line is not connected to the first.
     */
    public static void hLineToMoveToHLineTo(PathBuilder builder, float x, float moveX, float moveY, float x2) {
        builder.horizontalLineTo(x);
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(x2);
    }

    public static void vLineToCloseMoveTo(PathBuilder builder, float y, float moveX, float moveY) {
        builder.verticalLineTo(y);
        builder.close();
        builder.moveTo(moveX, moveY);
    }

    public static void vLineRelHLineRelVLineRelHLineTo(PathBuilder builder, float dy, float dx, float dy2,
            float x) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy2);
        builder.horizontalLineTo(x);
    }

    public static void vLineRelHLineRelVLineTo(PathBuilder builder, float dy, float dx, float y) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
    }

    public static void hLineRelVLineRelHLineRelVLineToClose(PathBuilder builder, float dx, float dy, float dx2,
            float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineTo(y);
        builder.close();
    }

    @Override
    public void link(String userId, UserLinkerCallback callback) {
        // Delegates to the interface's static default, so this linker adds no behaviour of its
        // own.
        UserLinkerAsync.defaultLink(userId, callback);
    }

    @Override
    public boolean link(String userId) {
        return UserLinker.defaultLink(userId);
    }

    @Override
    public boolean apply(Object entry) {
        // Kind 14 tests the entry with PayloadUtil, and every other kind falls through to
        // SegmentDetector. Both branches cast to TransportChangeEntry, so any other entry type
        // throws ClassCastException.
        switch (mKind) {
            case 14:
                return PayloadUtil.isPayloadUsable(
                        (TransportChangeEntry) entry);
        }
        return SegmentDetector.isUsableEntry((TransportChangeEntry) entry);
    }
}
