/*
 * Reads typed values from the current row of an Android Cursor by column name, and splits lists
 * into batches of at most 500 elements by default. The strict getters throw when the column is
 * absent. getLongOrNull and isNotNull treat an absent column like an SQL NULL.
 */
package com.dortelor.sdk.util.database;

import android.database.Cursor;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CursorUtils {

    public static final int DEFAULT_BATCH_SIZE = 500;

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no such column,
     * and the cursor must already be on a row.
     */
    public static int getInt(Cursor cursor, String column) throws IllegalArgumentException {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static long getLong(Cursor cursor, String column) throws IllegalArgumentException {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    @Nullable
    public static Long getLongOrNull(Cursor cursor, String column) {
        // getColumnIndex returns -1 for a missing column instead of throwing.
        int index = cursor.getColumnIndex(column);
        if (index == -1 || cursor.isNull(index)) {
            return null;
        }
        return cursor.getLong(index);
    }

    public static String getString(Cursor cursor, String column) throws IllegalArgumentException {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public static boolean isNotNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index != -1 && !cursor.isNull(index);
    }

    public static <T> List<List<T>> partition(List<T> collection) {
        return partition(collection, DEFAULT_BATCH_SIZE);
    }

    // Splits the list into consecutive batches of at most batchSize elements.
    public static <T> List<List<T>> partition(List<T> collection, int batchSize) {
        List<List<T>> parts = new ArrayList<>();
        List<T> currBatch = new ArrayList<T>();
        int i = 0;
        for (T elem : collection) {
            i++;
            currBatch.add(elem);
            // batchSize must be nonzero, or the modulo throws ArithmeticException on the first
            // element. With 7 elements and batchSize 3, batches close after elements 3 and 6, so
            // the sizes are 3, 3 and 1.
            if (i > 0 && i % batchSize == 0) {
                parts.add(currBatch);
                currBatch = new ArrayList<T>();
            }
        }
        // Keeps the trailing partial batch, and an empty input yields an empty list.
        if (!currBatch.isEmpty())
            parts.add(currBatch);
        return parts;
    }
}
