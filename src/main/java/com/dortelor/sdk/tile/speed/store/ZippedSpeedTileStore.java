/*
 * Keeps downloaded speed tiles as zip files under the app's no-backup files directory and tracks
 * one SQLite row per tile in zipped_speed_tile_info, keyed by a unique quad key. getPartFile gives
 * downloads a single part file in the downloading folder, and finished tiles sit in the tiles
 * folder as <quadKey>.zip. Readers go through hasTile or parseTile, which need both the file and
 * the row, and ParsedSpeedTile writes an access time whenever speed limits are read. cleanup frees
 * space once the tiles folder passes 41 MiB. A subscriber to SdkStartedEvent wipes the store when
 * the schema version changes and drops rows whose files are gone.
 */
package com.dortelor.sdk.tile.speed.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dortelor.core.model.events.SdkStartedEvent;
import com.dortelor.core.model.tile.speed.SpeedTileV1;
import com.dortelor.protobuf.ByteString;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.killswitch.KillswitchListener;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.events.EventSubscriber;
import com.dortelor.sdk.exception.ExceptionTracker;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.threading.executors.TaskExecutor;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.tile.download.TileStore;
import com.dortelor.sdk.tile.store.TileRow;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.DatabaseFiles;
import com.dortelor.sdk.util.FileStore;
import com.dortelor.sdk.util.KeyValueStore;
import com.dortelor.sdk.util.database.DatabaseOptions;
import com.dortelor.sdk.util.database.DatabaseStore;
import com.dortelor.sdk.util.database.SqlErrorHandler;
import com.dortelor.sdk.util.database.WhereClause;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Store for speed tiles.
 */
@InjectUsing(componentName = ZippedSpeedTileStore.TAG, cacheName = ZippedSpeedTileStore.TAG)
@Instrumented
public class ZippedSpeedTileStore extends DatabaseStore implements KillswitchListener, FileStore, TileStore {

    public static final int MAX_TILE_COUNT = 21;
    public static final int CLEANUP_BATCH_SIZE = 10;

    /**
     * Every folder sits under this root inside getNoBackupFilesDir, which Android leaves out of
     * automatic backups.
     */
    static final String ROOT_DIR = "com.dortelor.sdk/ondevice/";
    static final String DOWNLOADING_DIR = ROOT_DIR + "downloading_tiles/speed/";
    static final String TILES_DIR = ROOT_DIR + "tiles/speed/";

    private static final Integer DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "dortelor-zipped-speed-tiles";
    private static final String ZIP_EXTENSION = ".zip";
    private static final String PART_EXTENSION = ".part";
    private static final String SCHEMA_VERSION_KEY = "tile_schema_ver";
    private static final String LAST_PARSE_EXCEPTION_HASH_KEY = "last_reported_tile_parsing_exception_hash";
    private static final String LAST_PARSE_EXCEPTION_DATE_KEY = "last_reported_tile_parsing_exception_date";
    static final String TAG = "ZippedSpeedTileStore";
    /**
     * 41 × 1024 × 1024 = 42,991,616 bytes; cleanup deletes only while the tiles folder is larger
     * than this.
     */
    private static final long MIN_FREE_BYTES = 41L * 1024 * 1024;
    /**
     * A tile whose access time is less than 300,000 ms before the cleanup is skipped, as it may
     * still be in use.
     */
    private static final long CLEANUP_AGE_MILLIS = TimeUnit.MINUTES.toMillis(5);
    private final Context context;
    private final KeyValueStore preferences;
    private final TaggedLogger logger;
    private final EventBus eventBus;
    private final EventSource eventSource;
    private final DelayingTaskExecutor executor;
    private final Clock clock;
    private final ExceptionTracker exceptionTracker;
    private final ProtoSpeedTileParser parser;
    /**
     * Returned to DatabaseStore through getDatabaseHelper.
     */
    private final SqlErrorHandler databaseHelper;

    public ZippedSpeedTileStore(KeyValueStore preferences, TaggedLogger logger, Context context,
                                EventBus eventBus, EventSource eventSource, DelayingTaskExecutor executor,
                                Clock clock, DatabaseOptions databaseOptions, SqlErrorHandler databaseHelper, ProtoSpeedTileParser parser,
                                ExceptionTracker exceptionTracker) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, logger, databaseOptions);
        this.preferences = preferences;
        this.logger = logger;
        this.context = context;
        this.eventBus = eventBus;
        this.eventSource = eventSource;
        this.executor = executor;
        this.clock = clock;
        this.exceptionTracker = exceptionTracker;
        this.parser = parser;
        this.databaseHelper = databaseHelper;
    }

    private File getDownloadingDir() {
        return getOrCreateDir(DOWNLOADING_DIR);
    }

    /**
     * Measures only the tiles folder; the downloading folder and the database files are not
     * counted.
     */
    private boolean isStoreSizeExceeded() {
        return DatabaseFiles.getFolderSize(getTilesDir()) > MIN_FREE_BYTES;
    }

    /**
     * Finds rows whose zip file is missing and hands their deletion to runInDatabase; files that
     * have no row are not touched here.
     */
    private void removeOrphanedTileInfos() {
        List<TileRow> tileInfoKeys = getAllTiles();
        for (TileRow entry : tileInfoKeys) {
            String quadKey = entry.getKey();
            if (!getTileFile(quadKey).exists()) {
                logger.info("Removing orphaned tile info %s", quadKey);
                scheduleTileInfoDelete(quadKey);
            }
        }
    }

    @Override
    public void clearData() {
        // Clearing preferences also removes the stored schema version, so the start-up subscriber
        // persists it again after calling this. The database is closed and deleted last, inside
        // runInDatabase.
        preferences.clear();
        // getTilesDir and getDownloadingDir create the folders if absent before they are handed to
        // delete.
        DatabaseFiles.delete(getTilesDir());
        DatabaseFiles.delete(getDownloadingDir());
        runInDatabase(db -> closeAndDeleteDatabase(db));
    }

    @Nullable
    @Override
    public Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> getRequiredEvents() {
        return null;
    }

    @Override
    public List<File> getStoredFiles() {
        // Reports the database with its journal and WAL files plus both tile folders; calling it
        // creates the folders if they are missing.
        File db = context.getDatabasePath(DATABASE_NAME);
        return Arrays.asList(db, DatabaseFiles.getJournalFile(db), DatabaseFiles.getWalFile(db),
                getTilesDir(), getDownloadingDir());
    }

    @VisibleForTesting
    public int getSchemaVersion() {
        return 1;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // onConfigure runs each time a connection opens, before onCreate or onUpgrade, so foreign
        // key enforcement holds on every connection.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // quad_key is unique, which lets insertWithOnConflict with CONFLICT_REPLACE act as one row
        // per tile; an integer primary key id is SQLite's rowid alias.
        String createTileInfoEntriesTable = "create table " + "zipped_speed_tile_info" + " " +
                "(" +
                "id integer primary key," +
                "quad_key text not null unique," +
                "download_time integer not null," +
                "last_access_time integer not null," +
                "last_modified_time integer not null);";
        if (db == null) {
            db.execSQL(createTileInfoEntriesTable);
        } else {
            SQLiteInstrumentation.execSQL(db, createTileInfoEntriesTable);
        }
    }

    @Override
    public void onKillswitchActivated() {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.info("Upgrading database from version %d to %d", oldVersion, newVersion);

        for (int i = oldVersion + 1; i <= newVersion; ++i) {
            logger.info("Executing SQL statements to bring the version to %d", i);
        }
    }

    @Override
    public void subscribe() {
        // Start-up maintenance runs on the delaying executor when SdkStartedEvent is published,
        // not in the constructor.
        eventBus.subscribe(SdkStartedEvent.class, new TileEventSubscriber(executor, TAG));
    }

    private ZippedSpeedTileInfoEntry queryTileInfo(String quadKey, SQLiteDatabase db) {
        ArrayList<ZippedSpeedTileInfoEntry> entries = new ArrayList<>();
        // quad_key is unique and the query is limited to "1", so at most one row comes back; any
        // exception is logged and treated as not found, which returns null.
        WhereClause where = WhereClause.column("quad_key").equal(quadKey);

        try {
            Cursor cursor;
            if (db == null) {
                cursor = db.query("zipped_speed_tile_info", null,
                        where.getCondition(), where.getArgs(), null, null, null, "1");
            } else {
                cursor = SQLiteInstrumentation.query(db, "zipped_speed_tile_info", null,
                        where.getCondition(),
                        where.getArgs(), null, null, null, "1");
            }
            while (cursor.moveToNext()) {
                entries.add(ZippedSpeedTileInfoEntry.fromCursor(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            logger.logException(e, "Failed to get tiles");
        }
        if (entries.isEmpty()) {
            return null;
        }
        return entries.get(0);
    }

    private int getCachedSchemaVersion() {
        // The -1 default means no version was stored yet; it never equals the 1 from
        // getSchemaVersion, so the first start clears the store.
        return preferences.getInt(SCHEMA_VERSION_KEY, -1);
    }

    /**
     * Retrieves the tile information based on a given quad key. May return null if the tile is not part of the store.
     *
     * @param quadKey the quad key of the tile that will be retrieved.
     * @return the tile info, contains information about the tile.
     */
    @Override
    @Nullable
    public ZippedSpeedTileInfoEntry getTile(String quadKey) {
        // The cast is safe only while queryTileInfo is the lambda's sole source of a value.
        return (ZippedSpeedTileInfoEntry) fetchFromDatabase(db -> queryTileInfo(quadKey, db));
    }

    @Nullable
    public ParsedSpeedTile parseTile(String quadKey) {
        // Returns null when the zip file is missing, the row is missing, or parsing fails; only
        // the parse failure is reported, through logSpeedTileParseFailure. Access time is not
        // written here but on each getSpeedLimits call.
        File file = getTileFile(quadKey);

        if (!file.exists()) {
            logger.warn("Cannot parse speed tile, file %s does not exist.", file.getName());
            return null;
        }

        ZippedSpeedTileInfoEntry info = getTile(quadKey);

        if (info == null) {
            logger.warn("Cannot parse speed tile, quadKey: %s. Zipped tile info do not exist", quadKey);
            return null;
        }

        SpeedTileV1 speedTile = parser.parseTile(quadKey, file,
                (errMsg, e) -> logSpeedTileParseFailure(quadKey, errMsg, e));

        if (speedTile == null) {
            logger.warn("Cannot parse speed tile, quadKey: %s. Parser failed.", quadKey);
            return null;
        }

        return new ParsedSpeedTile(quadKey, speedTile);
    }

    public final boolean hasTile(String quadKey) {
        // The file check comes first, so no database query runs when the zip is absent; both the
        // file and the row must exist.
        return getTileFile(quadKey).exists() && getTile(quadKey) != null;
    }

    private void checkSchemaVersion() {
        int cachedSchemaVersion = getCachedSchemaVersion();
        int schemaVersion = getSchemaVersion();

        logger.info("Cached schema version: %d, current version: %d", cachedSchemaVersion,
                schemaVersion);

        // Any mismatch, higher or lower, clears everything: preferences, both folders and the
        // database.
        if (cachedSchemaVersion != schemaVersion) {
            logger.info("Tile schema changed, clear all zipped tiles");
            clearData();
        }
    }

    /**
     * Fetches all persisted tiles.
     *
     * @return list of tiles
     */
    @Override
    public List<TileRow> getAllTiles() {
        // queryAllTileInfos orders rows by last_access_time ascending, which cleanup depends on;
        // the fallback Collections.emptyList() cannot be modified.
        return fetchFromDatabaseOrDefault(Collections.emptyList(), db -> queryAllTileInfos(db));
    }

    @Override
    public File getTilesDir() {
        return getOrCreateDir(TILES_DIR);

    }

    @Override
    public File getPartFile() {
        // Every download shares this one fixed path, zipped_tile.part, in the downloading folder.
        return new File(getDownloadingDir(), "zipped_tile" + PART_EXTENSION);
    }

    private void closeAndDeleteDatabase(SQLiteDatabase db) {
        // The connection is closed before deleteDatabase removes the database file and its
        // companion files.
        db.close();
        context.deleteDatabase(DATABASE_NAME);
    }

    private File getOrCreateDir(String dirName) {
        // mkdirs returns false when the folder already exists, so its result is ignored; each call
        // re-creates a folder that was deleted.
        File dir = new File(context.getNoBackupFilesDir(), dirName);
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        return dir;
    }

    public File getTileFile(String quadKey) {
        // For example, quad key "0231" maps to com.dortelor.sdk/ondevice/tiles/speed/0231.zip
        // under the no-backup directory.
        return new File(getTilesDir(), quadKey + ZIP_EXTENSION);
    }

    @Override
    public void updateTile(String quadKey,
                           long accessTimeMillis, long modifiedTimeMillis) {
        // A missing tile gets a new entry with accessTimeMillis passed for both of its first two
        // time fields, while an existing entry has its access and modified times set; both cases
        // end in saveTileInfo, so the row is replaced rather than duplicated.
        ZippedSpeedTileInfoEntry tile = getTile(quadKey);

        if (tile == null) {
            tile = new ZippedSpeedTileInfoEntry(quadKey, accessTimeMillis,
                    accessTimeMillis, modifiedTimeMillis);
        } else {
            tile.setLastAccess(accessTimeMillis);
            tile.setLastModifiedTime(modifiedTimeMillis);
        }
        saveTileInfo(tile);
    }

    private void persistSchemaVersion() {
        // Must follow checkSchemaVersion, since clearData wipes preferences; storing the version
        // keeps the next start from clearing again.
        preferences.putInt(SCHEMA_VERSION_KEY, getSchemaVersion());
    }

    private void updateLastAccessTime(String quadKey, long when) {
        // Reads, changes and rewrites the whole row; a quad key with no row is logged and ignored.
        ZippedSpeedTileInfoEntry tile = getTile(quadKey);

        if (tile == null) {
            logger.warn("Cannot update tile's last access time. Tile does not exist");
            return;
        }

        tile.setQueryCount(when);
        saveTileInfo(tile);
    }

    private List<TileRow> queryAllTileInfos(SQLiteDatabase db) {
        List<TileRow> tileInfos = new ArrayList<>();

        // On an exception the error is logged and the rows read before the failure are still
        // returned.
        try {
            Cursor cursor;
            if (db == null) {
                cursor = db.query("zipped_speed_tile_info", null, null,
                        null, null, null, "last_access_time ASC", null);
            } else {
                cursor = SQLiteInstrumentation.query(db, "zipped_speed_tile_info", null,
                        null, null,
                        null, null, "last_access_time ASC", null);
            }

            while (cursor.moveToNext()) {
                tileInfos.add(ZippedSpeedTileInfoEntry.fromCursor(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            logger.logException(e, "Failed to get tiles");
        }

        return tileInfos;
    }

    /**
     * synchronized on the store, so this instance hands only one insert at a time to
     * runInDatabase.
     */
    private synchronized void saveTileInfo(ZippedSpeedTileInfoEntry tileInfo) {
        runInDatabase(db -> insertOrUpdateTileInfo(tileInfo, db));
    }

    private void insertOrUpdateTileInfo(ZippedSpeedTileInfoEntry tileInfo, SQLiteDatabase db) {
        try {
            ContentValues values = tileInfo.toContentValues();
            if (db == null) {
                // CONFLICT_REPLACE on the unique quad_key deletes any existing row for that tile
                // and inserts this one; errors are logged, not thrown.
                db.insertWithOnConflict("zipped_speed_tile_info", "", values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                SQLiteInstrumentation.insertWithOnConflict(db, "zipped_speed_tile_info",
                        "", values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            logger.logException(e, "Failed to insert or update new zipped tile info");
        }
    }

    private void logSpeedTileParseFailure(String quadKey, String errMsg, Throwable e) {
        // The event goes through reportParseException's throttling, while the log line is written
        // every time.
        reportParseException(e);
        logger.logException(e, "Failed to parse speed tile %s", quadKey);
    }

    @Override
    public void clearDownloads() {
        // Only the downloading folder is removed; finished tiles and their rows stay.
        DatabaseFiles.delete(getDownloadingDir());
    }

    private void scheduleTileInfoDelete(String quadKey) {
        // Only the row is removed; the caller decides whether the zip file goes too.
        runInDatabase(db -> deleteTileInfoRow(quadKey, db));
    }

    private void reportParseException(Throwable e) {
        // Publishes an exception event only when this fingerprint's hash differs from the last
        // reported one, or when the last report is at least 86,400,000 ms (24 hours) old. For
        // example, a fingerprint reported at T is dropped if it repeats at T+1h but is published
        // again at T+24h, while a different fingerprint at T+1h goes out at once.
        int fingerprintHash = exceptionTracker.getFingerprint(e).hashCode();
        int lastFingerprintHash = preferences.getInt(LAST_PARSE_EXCEPTION_HASH_KEY, -1);
        boolean useNewHash = fingerprintHash != lastFingerprintHash;
        // With the 0 default, grace holds as soon as clock.now() reaches 86,400,000.
        boolean grace = preferences.getLong(LAST_PARSE_EXCEPTION_DATE_KEY, 0L)
                <= clock.now() - 24 * 60 * 60 * 1000L;

        if (!useNewHash && !grace) {
            return;
        }

        // Each published report stores its hash and time, restarting the 24-hour window.
        preferences.putInt(LAST_PARSE_EXCEPTION_HASH_KEY, fingerprintHash);
        preferences.putLong(LAST_PARSE_EXCEPTION_DATE_KEY, clock.now());

        eventBus.publish(eventSource.createExceptionEvent(e));
    }

    @Override
    public void cleanup() {
        // Nothing is deleted unless the tiles folder is over 42,991,616 bytes.
        if (!isStoreSizeExceeded()) {
            logger.info("No speed tiles to cleanup, store size not exceeded");
            return;
        }
        logger.info("Cleaning up old speed tiles");
        List<TileRow> infos = getAllTiles();
        // Rows arrive with the oldest last_access_time first, so older tiles are removed first;
        // the loop ends once the folder is back under the limit or the rows run out.
        for (TileRow tileInfo : infos) {
            if (clock.now()
                    < tileInfo.getLastAccess() + CLEANUP_AGE_MILLIS) {
                /* Skip tiles that might still be in use. */
                continue;
            }
            String quadkey = tileInfo.getKey();
            logger.info("Deleting tile %s", quadkey);
            scheduleTileInfoDelete(quadkey);
            File tileFile = getTileFile(quadkey);
            if (tileFile.exists()) {
                // The result of delete is ignored; if a file stays, the size check below still
                // fails and the loop moves on to the next tile.
                tileFile.delete();
            }
            // The folder is measured again after each deletion so no more tiles than needed are
            // removed. For example, at 45,000,000 bytes with 2,000,000-byte tiles, the first
            // deletion leaves 43,000,000 and the loop goes on; the second leaves 41,000,000 and it
            // stops.
            if (!isStoreSizeExceeded()) { // We are done deleting.
                break;
            }
        }
    }

    private void deleteTileInfoRow(String quadKey, SQLiteDatabase db) {
        WhereClause where = WhereClause.column("quad_key").equal(quadKey);
        // Errors are logged and not rethrown, so cleanup and orphan removal carry on with other
        // tiles.
        try {
            if (db == null) {
                db.delete("zipped_speed_tile_info", where.getCondition(),
                        where.getArgs());
            } else {
                SQLiteInstrumentation.delete(db, "zipped_speed_tile_info",
                        where.getCondition(), where.getArgs());
            }
        } catch (Exception e) {
            logger.logException(e, "Failed to delete speed tile %s", quadKey);
        }
    }

    @Override
    protected SqlErrorHandler getDatabaseHelper() {
        return this.databaseHelper;
    }

    /**
     * An inner class, so getSpeedLimits can reach the outer store to write the access time; it
     * holds the parsed message, so repeated reads do not reopen the zip.
     */
    public class ParsedSpeedTile {
        private final String quadKey;
        private final SpeedTileV1 speedTile;

        ParsedSpeedTile(String quadKey, SpeedTileV1 speedTile) {
            this.quadKey = quadKey;
            this.speedTile = speedTile;
        }

        public ByteString getSpeedLimits() {
            // Each read writes the current time to the tile's row through updateLastAccessTime
            // before returning the limits.
            updateLastAccessTime(quadKey, clock.now());

            return this.speedTile.getSpeedLimits();
        }
    }

    private class TileEventSubscriber extends EventSubscriber<SdkStartedEvent> {

        public TileEventSubscriber(@NonNull TaskExecutor taskExecutor, @NonNull String id) {
            super(taskExecutor, id);
        }

        @Override
        protected void onEvent(EventEnvelope<SdkStartedEvent> finalEvent) {
            // Order matters: the schema check may wipe everything, persisting the version must
            // follow because that wipe clears preferences, and orphan removal then prunes rows
            // whose zip file no longer exists.
            checkSchemaVersion();
            persistSchemaVersion();
            removeOrphanedTileInfos();
        }
    }
}
