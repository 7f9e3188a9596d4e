/*
 * Keeps a persistent first-in, first-out queue of byte messages in one SQLite table. Each message
 * is stored as rows of at most 1 MB that share a random group id and carry a chunk index.
 * addMessage writes all rows of a message in one transaction, while getFirstMessage and
 * removeFirstMessage find the oldest message by its lowest sequence value and then act on every
 * row of its group. One lazily created instance owns a single writable handle, and its public
 * methods are synchronized so reads, inserts and deletes never interleave.
 */
package com.cysato.sdk.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cysato.sdk.internal.utils.SdkLog;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

@Instrumented
class MessageDatabaseHelper extends SQLiteOpenHelper {

    private final String TAG = "DatabaseHandler";

    private static final String DATABASE_NAME = "dirovistysdk-db";
    /**
     * Raising this value makes onUpgrade run on the next open, which drops the table and every
     * message still queued.
     */
    private static final int DATABASE_VERSION = 4;

    private static final String TABLE_SDK = "sdk_messages";
    private static final String FIELD_MESSAGES = "messages";
    private static final String FIELD_SEQUENCE = "sequence";
    private static final String FIELD_GROUP_ID = "group_id";
    private static final String FIELD_CHUNK_INDEX = "chunk_index";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed helper.
     */
    private static volatile MessageDatabaseHelper instance = null;

    private SQLiteDatabase db = null;

    /**
     * The unlocked check serves the common case, and the second check inside the class lock stops
     * two racing threads from each building a helper.
     */
    public static MessageDatabaseHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MessageDatabaseHelper.class) {
            if (instance == null) {
                instance = new MessageDatabaseHelper();
            }
        }
        return instance;
    }

    private MessageDatabaseHelper() {
        // The application context is read here, at the first getInstance call, so it has to be
        // available by then.
        super(SdkDataHolder.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        initDB();
    }

    private void initDB() {
        // Every public method calls this first, so a handle that has been closed is replaced
        // before use.
        if (db == null || !db.isOpen()) {
            db = this.getWritableDatabase();
        }
    }

    /**
     * For example, a 2,621,440-byte message gives numChunks = ceil(2.5) = 3, stored as rows of
     * 1,048,576, 1,048,576 and 524,288 bytes with chunk indices 0, 1 and 2 under one group id. An
     * SQLException is logged and swallowed, so the caller cannot tell that nothing was stored.
     */
    public synchronized void addMessage(byte[] data) {
        initDB();
        if (data == null || data.length == 0) {
            SdkLog.logDebug(TAG, "addMessage: data is null/empty, skipping insert.");
            return;
        }

        // Grouping every chunk insert in one transaction keeps a failure partway through from
        // leaving a partial message that getFirstMessage would reassemble short.
        db.beginTransactionNonExclusive();
        try {
            // Generate a unique group_id for all chunks of this message
            String groupId = UUID.randomUUID().toString();

            // Calcul the number of chunks needed
            int chunkSize = 1024 * 1024; // 1 MB
            int totalLength = data.length;
            // The double division keeps the remainder, so a partial last chunk still counts;
            // integer division would drop it.
            int numChunks = (int) Math.ceil((double) totalLength / chunkSize);

            int offset = 0;
            for (int chunkIndex = 0; chunkIndex < numChunks; chunkIndex++) {
                int end = Math.min(offset + chunkSize, totalLength);
                byte[] chunk = new byte[end - offset];
                System.arraycopy(data, offset, chunk, 0, chunk.length);

                ContentValues values = new ContentValues();
                values.put(FIELD_GROUP_ID, groupId);
                values.put(FIELD_CHUNK_INDEX, chunkIndex);
                values.put(FIELD_MESSAGES, chunk);

                // insertOrThrow turns a failed insert into an exception that skips
                // setTransactionSuccessful, so the whole message rolls back.
                db.insertOrThrow(TABLE_SDK, null, values);
                offset = end;
            }

            db.setTransactionSuccessful();
            SdkLog.logDebug(TAG, "addMessage: inserted " + numChunks + " chunk(s), groupId=" + groupId);
        } catch (SQLException ex) {
            SdkLog.logDebug(TAG, "addMessage: " + ex.getMessage());
        } finally {
            // Commits only if setTransactionSuccessful was reached; otherwise every chunk inserted
            // so far is rolled back.
            db.endTransaction();
        }
    }

    public synchronized void clearAllMessages() {

    }

    /**
     * Returns the first complete message in the queue, reassembled from its chunks
     * in chunk_index order. Returns null if the queue is empty or an error occurs.
     */
    public synchronized byte[] getFirstMessage() {
        // Because a message's chunks are inserted together in one transaction with increasing
        // sequence values, the lowest sequence row belongs to the oldest stored message.
        initDB();

        // Find the group_id of the first chunk in sequence order (oldest message)
        String groupId = null;
        try (Cursor groupCursor = db.query(
                TABLE_SDK,
                new String[]{FIELD_GROUP_ID},
                null, null, null, null,
                FIELD_SEQUENCE + " ASC",
                "1")) {
            // An empty table leaves groupId null, which returns null below.
            if (groupCursor != null && groupCursor.moveToFirst()) {
                groupId = groupCursor.getString(groupCursor.getColumnIndexOrThrow(FIELD_GROUP_ID));
            }
        } catch (Exception ex) {
            SdkLog.logDebug(TAG, "getFirstMessage (group lookup): " + ex.getMessage());
            return null;
        }

        if (groupId == null) {
            return null;
        }

        // Retrieve all chunks for groupId ordered by chunk_index and reassemble
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try (Cursor chunkCursor = db.query(
                TABLE_SDK,
                new String[]{FIELD_MESSAGES, FIELD_CHUNK_INDEX},
                FIELD_GROUP_ID + "=?",
                new String[]{groupId},
                null, null,
                FIELD_CHUNK_INDEX + " ASC")) {
            while (chunkCursor != null && chunkCursor.moveToNext()) {
                byte[] piece = chunkCursor.getBlob(
                        chunkCursor.getColumnIndexOrThrow(FIELD_MESSAGES));
                // Pieces are appended in chunk_index order, so the three rows from the addMessage
                // example concatenate back into the original 2,621,440 bytes.
                stream.write(piece);
            }
        } catch (Exception ex) {
            SdkLog.logDebug(TAG, "getFirstMessage (chunks read): " + ex.getMessage());
            return null;
        }

        return stream.toByteArray();
    }

    /**
     * Returns the number of stored rows (chunks) in the queue.
     */
    public synchronized int getMessageCount() {
        initDB();
        int count = 0;
        // Try-with-resources closes the cursor; on any error the count stays 0.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_SDK, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ex) {
            SdkLog.logDebug(TAG, "getMessageCount: " + ex.getMessage());
        }
        return count;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes sequence values grow with each insert and never reuse a deleted
        // row's value, which the oldest-first lookups depend on.
        String create_data_query = "CREATE TABLE " + TABLE_SDK + "("
                + FIELD_SEQUENCE + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + FIELD_GROUP_ID + " TEXT,"
                + FIELD_CHUNK_INDEX + " INTEGER,"
                + FIELD_MESSAGES + " BLOB"
                + ")";
        db.execSQL(create_data_query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop old table and recreate with the new schema
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SDK);
        onCreate(db);
    }

    /**
     * Removes all chunks belonging to the oldest complete message (by sequence order).
     */
    public synchronized void removeFirstMessage() {
        // Uses the same lookup as getFirstMessage; since inserts only add rows with higher
        // sequence values, the group found here is the one getFirstMessage last returned unless
        // that group is already gone.
        initDB();

        // Find the group_id of the oldest message
        String groupId = null;
        try (Cursor groupCursor = db.query(
                TABLE_SDK,
                new String[]{FIELD_GROUP_ID},
                null, null, null, null,
                FIELD_SEQUENCE + " ASC",
                "1")) {
            if (groupCursor != null && groupCursor.moveToFirst()) {
                groupId = groupCursor.getString(groupCursor.getColumnIndexOrThrow(FIELD_GROUP_ID));
            }
        } catch (Exception ex) {
            SdkLog.logDebug(TAG, "removeFirstMessage (group lookup): " + ex.getMessage());
            return;
        }

        if (groupId == null) {
            return;
        }

        db.beginTransactionNonExclusive();
        try {
            // One delete removes every chunk of the group, so no partial message is left at the
            // head.
            int rowsAffected = db.delete(TABLE_SDK, FIELD_GROUP_ID + "=?", new String[]{groupId});
            db.setTransactionSuccessful();
            SdkLog.logDebug(TAG, "removeFirstMessage: removed " + rowsAffected + " row(s), groupId=" + groupId);
        } catch (Exception ex) {
            SdkLog.logDebug(TAG, "removeFirstMessage: " + ex.getMessage());
        } finally {
            db.endTransaction();
        }
    }
}
