/*
 * Persists the latest segment detection in a SQLite database with two tables. The segment table
 * holds one row per segment uid, and segment_metadata holds the detection time and the timeline
 * event range. saveSegments replaces both inside one transaction, so a reader sees either the old
 * set or the new one, and readSegmentsAndMetadata reads them back as a pair. Database calls go
 * through instrumentation wrappers, and the store also reports its database, journal and WAL files
 * and can clear its data.
 */
package com.dortelor.sdk.segments.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineCountCallback;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.ondevice.datasyncing.stores.ClearDataTask;
import com.dortelor.sdk.util.DatabaseFiles;
import com.dortelor.sdk.util.FileStore;
import com.dortelor.sdk.util.database.DatabaseOptions;
import com.dortelor.sdk.util.database.DatabaseStore;
import com.dortelor.sdk.util.database.SqlErrorHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@InjectUsing(componentName = "SegmentStore")
@Instrumented
public class SegmentStore extends DatabaseStore implements FileStore {
    private static final String DB_NAME = "dortelor-segment";
    /**
     * Raising this value needs a matching step in onUpgrade, which runs one step for each version
     * above the stored one.
     */
    private static final Integer DB_VERSION = 2;
    private final SqlErrorHandler dbHelper;
    private final TaggedLogger logger;
    private final Context context;

    public SegmentStore(TaggedLogger logger, Context context, DatabaseOptions options, SqlErrorHandler dbHelper) {
        super(context, DB_NAME, null, DB_VERSION, logger, options);
        this.logger = logger;
        this.context = context;
        this.dbHelper = dbHelper;
    }

    private void closeAndDeleteDatabase(SQLiteDatabase testDb) {
        // Ending a transaction without setTransactionSuccessful rolls it back. After that the
        // connection is closed and the whole database is deleted by name.
        if (testDb.inTransaction()) {
            testDb.endTransaction();
        }
        testDb.close();
        this.context.deleteDatabase(DB_NAME);
    }

    private Pair readSegmentsAndMetadata(SQLiteDatabase rdb) {
        // Reads every segment row, then at most one metadata row because of the "1" limit. Rows
        // that fail to parse are skipped, and a missing metadata row becomes an entry whose three
        // times are all 0.
        Cursor segmentsCursor = rdb == null ? rdb.query("segment", null, null, null, null, null, null, null) : SQLiteInstrumentation.query(rdb, "segment", null, null, null, null, null, null, null);
        List<SegmentEntry> segments = readSegments(segmentsCursor);
        Cursor metadataCursor = rdb == null ? rdb.query("segment_metadata", null, null, null, null, null, null, "1") : SQLiteInstrumentation.query(rdb, "segment_metadata", null, null, null, null, null, null, "1");
        SegmentsMetadataEntry metadata = readMetadata(metadataCursor);
        return new Pair<>(segments, metadata);
    }

    /**
     * Static access to the private read and delete helpers, for callers that hold both a store and
     * an opened database.
     */
    public static Pair readSegmentsAndMetadataFor(SegmentStore temp, SQLiteDatabase testDb) {
        return temp.readSegmentsAndMetadata(testDb);
    }

    public static void closeAndDeleteDatabaseFor(SegmentStore temp, SQLiteDatabase testDb) {
        temp.closeAndDeleteDatabase(testDb);
    }

    @Override
    public void clearData() {
        clearAll();
    }

    @Override
    public List<File> getStoredFiles() {
        // Lists the main database file along with the journal and WAL paths that DatabaseFiles
        // derives from it.
        File db = this.context.getDatabasePath(DB_NAME);
        File journal = DatabaseFiles.getJournalFile(db);
        File wal = DatabaseFiles.getWalFile(db);
        return Arrays.asList(db, journal, wal);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // onConfigure runs on each connection before onCreate or onUpgrade, so foreign keys are on
        // for all schema work.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db == null) {
            // Creates both tables at the current version. The unique index on segment_uid lets a
            // segment appear at most once per detection.
            db.execSQL("create table segment (id integer primary key,segment_uid integer not null,timestamp integer not null,reason text);");
        } else {
            SQLiteInstrumentation.execSQL(db, "create table segment (id integer primary key,segment_uid integer not null,timestamp integer not null,reason text);");
        }
        if (db == null) {
            db.execSQL("CREATE UNIQUE INDEX segment_uid_index ON segment(segment_uid)");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE UNIQUE INDEX segment_uid_index ON segment(segment_uid)");
        }
        if (db == null) {
            db.execSQL("create table segment_metadata (segments_detection_time integer not null,from_timeline_event_time integer not null,until_timeline_event_time integer not null);");
        } else {
            SQLiteInstrumentation.execSQL(db, "create table segment_metadata (segments_detection_time integer not null,from_timeline_event_time integer not null,until_timeline_event_time integer not null);");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.logger.info("Upgrading database from version %d to %d", Integer.valueOf(oldVersion), Integer.valueOf(newVersion));
        // Steps from oldVersion+1 up to newVersion and applies each version's statements in order.
        // For example, going from 1 to 2 runs one step that creates segment_metadata; a version
        // with no matching branch passes with no change.
        while (true) {
            oldVersion++;
            if (oldVersion <= newVersion) {
                this.logger.info("Executing SQL statements to bring the version to %d", Integer.valueOf(oldVersion));
                if (oldVersion == 2) {
                    if (db == null) {
                        db.execSQL("create table segment_metadata (segments_detection_time integer not null,from_timeline_event_time integer not null,until_timeline_event_time integer not null);");
                    } else {
                        SQLiteInstrumentation.execSQL(db, "create table segment_metadata (segments_detection_time integer not null,from_timeline_event_time integer not null,until_timeline_event_time integer not null);");
                    }
                }
            } else {
                return;
            }
        }
    }

    private void clearAll() {
        runInDatabase(new ClearDataTask(this, 1));
    }

    @Nullable
    public synchronized Pair<List<SegmentEntry>, SegmentsMetadataEntry> getSegmentsAndMetadata() {

        // The result is marked nullable, and the cast to the typed pair is unchecked, so the
        // callback must produce a Pair of a SegmentEntry list and metadata.
        return (Pair<List<SegmentEntry>, SegmentsMetadataEntry>) fetchFromDatabase(new TimelineCountCallback(this, 1));
    }

    public boolean saveSegments(List<SegmentEntry> segments, long detectionTime, long eventTimeRangeStart, long eventTimeRangeEnd) {
        // Falls back to false through fetchFromDatabaseOrDefault; otherwise it returns the
        // transaction's result.
        return (Boolean) fetchFromDatabaseOrDefault(Boolean.valueOf(false), database -> writeSegmentsTransaction(detectionTime, eventTimeRangeStart, eventTimeRangeEnd, segments, database));
    }

    private Boolean writeSegmentsTransaction(long detectionTime, long eventTimeRangeStart, long eventTimeRangeEnd, List segments, SQLiteDatabase db) {
        Boolean valueOf;
        db.beginTransactionNonExclusive();
        try {
            try {
                // Metadata is replaced first, then every old segment row is deleted, then the new
                // rows are inserted. The transaction is marked successful only if all three
                // finish, so an IllegalStateException rolls back to the previous detection.
                replaceMetadata(db, detectionTime, eventTimeRangeStart, eventTimeRangeEnd);
                SQLiteInstrumentation.delete(db, "segment", null, null);
                insertSegments(db, segments);
                db.setTransactionSuccessful();
                valueOf = Boolean.valueOf(true);
            } catch (IllegalStateException e) {
                this.logger.error(e, "Failed to add events to database");
                valueOf = Boolean.valueOf(false);
            }
            return valueOf;
        } finally {
            db.endTransaction();
        }
    }

    private SegmentsMetadataEntry readMetadata(Cursor metadataCursor) {
        // Takes the first row that parses and closes the cursor before returning. A parse failure
        // is logged and the loop moves on to the next row.
        while (metadataCursor.moveToNext()) {
            try {
                SegmentsMetadataEntry metadata = SegmentsMetadataEntry.fromCursor(metadataCursor);
                metadataCursor.close();
                return metadata;
            } catch (Exception e) {
                this.logger.error(e, "Failed to build SegmentEntry from cursor");
            }
        }
        metadataCursor.close();

        return new SegmentsMetadataEntry(0L, 0L, 0L);
    }

    private void replaceMetadata(SQLiteDatabase db, long detectionTime, long eventTimeRangeStart, long eventTimeRangeEnd) {
        // The table has no key for replace to match on, so deleting first is what keeps it at a
        // single row.
        if (db == null) {
            db.delete("segment_metadata", null, null);
        } else {
            SQLiteInstrumentation.delete(db, "segment_metadata", null, null);
        }

        SegmentsMetadataEntry segmentsMetadataEntry = new SegmentsMetadataEntry(detectionTime, eventTimeRangeStart, eventTimeRangeEnd);
        ContentValues values = segmentsMetadataEntry.toContentValues();
        if (db == null) {
            db.replace("segment_metadata", null, values);
        } else {
            SQLiteInstrumentation.replace(db, "segment_metadata", null, values);
        }
    }

    private void insertSegments(SQLiteDatabase db, List<SegmentEntry> segments) {
        for (SegmentEntry segment : segments) {
            ContentValues values = segment.toContentValues();
            long result = db == null ? db.insert("segment", null, values) : SQLiteInstrumentation.insert(db, "segment", null, values);
            // A failed insert, such as a duplicate segment_uid hitting the unique index, returns
            // -1 and is only logged. The transaction still commits, without that segment.
            if (result == -1) {
                this.logger.warn("Failed to insert into SegmentTable, entry: %s", segment.toString());
            }
        }
    }

    private List<SegmentEntry> readSegments(Cursor cursor) {
        List<SegmentEntry> segments = new ArrayList<>();
        // Rows that fail to convert are logged and skipped, so the list can be shorter than the
        // table.
        while (cursor.moveToNext()) {
            try {
                segments.add(SegmentEntry.fromCursor(cursor, this.logger));
            } catch (Exception e) {
                this.logger.error(e, "Failed to build SegmentEntry from cursor");
            }
        }
        cursor.close();
        return segments;
    }

    @Override
    protected SqlErrorHandler getDatabaseHelper() {
        return this.dbHelper;
    }

}
