/*
 * Base for views that turn joined query rows into typed objects: subclasses supply buildRow and
 * getRowType, readAll drains and closes a cursor through buildRow, and ViewQueryBuilder gives
 * WHERE builders chaining that returns the subclass type.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.views;

import android.database.Cursor;

import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.util.database.WhereClause;

import java.util.ArrayList;
import java.util.List;

public abstract class CursorView<T> {

    public abstract Class<T> getRowType();

    public abstract T buildRow(Cursor cursor) throws IllegalStateException;

    public List<T> readAll(Cursor cursor, TaggedLogger log) {
        ArrayList<T> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            try {
                T entry = buildRow(cursor);
                list.add(entry);
            } catch (Exception e) {
                // A row that fails to build is logged and skipped, so the list can be shorter than
                // the cursor.
                log.logException(e, "Failed to build %s from cursor", getRowType().getName());
            }
        }

        cursor.close();
        return list;
    }

    public static class ViewQueryBuilder<T extends ViewQueryBuilder<T>> extends WhereClause {
        final T self() {
            //noinspection unchecked
            return (T) this;
        }
    }
}
