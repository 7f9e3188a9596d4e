/*
 * Keeps downloaded GIS tiles as .zip files under the app's no-backup directory and tracks each one
 * by quad key in a SQLite table of download, access and modification times. Reads and writes go
 * through database callback objects, which call back into the static accessors and on into the
 * private row methods. When the SDK starts, a handler on the executor compares the cached schema
 * version, clears everything on a mismatch, records the current version and drops rows whose file
 * is gone. Parsing needs both the file and its row, and each feature read records an access. When
 * the tiles folder passes its size budget, the least recently accessed tiles are evicted.
 */
package com.dortelor.sdk.tile.gis.store;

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
import com.dortelor.core.model.tile.gis.GisTileV1;
import com.dortelor.protobuf.ByteString;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.events.EventSubscriber;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineKeyQueryCallback;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineTransactionCallback;
import com.dortelor.sdk.exception.ExceptionHelper;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.ondevice.datasyncing.stores.ClearDataTask;
import com.dortelor.sdk.threading.executors.TaskExecutor;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.tile.download.UniversalEnvironmentKt;
import com.dortelor.sdk.tile.store.TileRow;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.DatabaseFiles;
import com.dortelor.sdk.util.FileStore;
import com.dortelor.sdk.util.KeyValueStore;
import com.dortelor.sdk.util.database.DatabaseOptions;
import com.dortelor.sdk.util.database.DatabaseStore;
import com.dortelor.sdk.util.database.SqlErrorHandler;
import com.dortelor.sdk.util.database.WhereClause;
import com.dortelor.sdk.killswitch.KillswitchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@InjectUsing(cacheName = "ZippedGisTileStore", componentName = "ZippedGisTileStore")
@Instrumented
public class ZippedGisTileStore extends DatabaseStore implements KillswitchListener, FileStore, UniversalEnvironmentKt {

    public static final int MAX_TILE_INDEX_SIZE = 21;
    static final String ONDEVICE_DIR = "com.dortelor.sdk/ondevice/";
    /**
     * Both folders are resolved under the no-backup files directory by getOrCreateDir, so partial
     * downloads and finished tiles sit side by side under the same prefix.
     */
    static final String DOWNLOADING_TILES_DIR = ONDEVICE_DIR + "downloading_tiles/gis/";
    static final String TILES_DIR = ONDEVICE_DIR + "tiles/gis/";

    private static final String COMPONENT_NAME = "ZippedGisTileStore";
    /**
     * 41 MiB, which is 42,991,616 bytes. It is compared only with the size of the tiles folder, so
     * the database and partial downloads do not count toward it.
     */
    private static final long MAX_STORE_SIZE_BYTES = 41L * 1024L * 1024L;

    /**
     * Grace period for eviction. A tile last accessed at 1,000,000 ms is kept until the clock
     * reaches 1,300,000 ms, even while the store is over budget.
     */
    private static final long MIN_DELETE_AGE_MS = TimeUnit.MINUTES.toMillis(5);
    public static final int DEFAULT_BATCH_SIZE = 10;

    /**
     * Passed to the base class as the schema version. onUpgrade only logs, so raising it alone
     * changes no tables.
     */
    private static final Integer DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "dortelor-zipped-gis-tiles";
    private static final String ZIP_EXTENSION = ".zip";
    private static final String PART_EXTENSION = ".part";
    private static final String SCHEMA_VERSION_KEY = "tile_schema_ver";
    /**
     * The hash and date pair below throttles reportParsingException so that a repeating parse
     * failure is published at most once a day.
     */
    private static final String LAST_PARSING_EXCEPTION_HASH_KEY = "last_reported_tile_parsing_exception_hash";
    private static final String LAST_PARSING_EXCEPTION_DATE_KEY = "last_reported_tile_parsing_exception_date";

    private final KeyValueStore prefs;
    private final TaggedLogger logger;
    private final Context context;
    private final EventBus eventBus;
    private final EventSource eventSource;
    private final Clock clock;
    private final TileParser tileParser;
    private final ExceptionHelper exceptionHelper;
    private final DelayingTaskExecutor executor;
    /**
     * Returned by getDatabaseHelper, which lets the base class hand database errors to this
     * handler.
     */
    private final SqlErrorHandler databaseProvider;

    public ZippedGisTileStore(KeyValueStore prefs,
                              TaggedLogger logger,
                              Context context,
                              EventBus eventBus,
                              EventSource eventSource,
                              DelayingTaskExecutor executor,
                              Clock clock,
                              DatabaseOptions databaseOptions,
                              SqlErrorHandler databaseProvider,
                              TileParser tileParser,
                              ExceptionHelper exceptionHelper) {
        // No cursor factory is given. The database file is named DATABASE_NAME in the app's
        // database path, which getStoredFiles also reports.
        super(context, DATABASE_NAME, null, DATABASE_VERSION, logger, databaseOptions);

        this.prefs = prefs;
        this.logger = logger;
        this.context = context;
        this.eventBus = eventBus;
        this.eventSource = eventSource;
        this.executor = executor;
        this.clock = clock;
        this.tileParser = tileParser;
        this.exceptionHelper = exceptionHelper;
        this.databaseProvider = databaseProvider;
    }

    // Accessors used by the database callbacks.
    public static void writeTileInfo(ZippedGisTileStore zippedTileStore,
                                     ZippedGisTileInfoEntry tileInfo, SQLiteDatabase database) {

        zippedTileStore.insertOrUpdateTileInfo(tileInfo, database);
    }

    public static ZippedGisTileInfoEntry readTileInfo(ZippedGisTileStore zippedTileStore,
                                                      String quadKey, SQLiteDatabase database) {

        return zippedTileStore.findTileInfo(quadKey, database);
    }

    public static void dropDatabase(ZippedGisTileStore zippedGisTileStore, SQLiteDatabase sqLiteDatabase) {
        zippedGisTileStore.closeAndDeleteDatabase(sqLiteDatabase);
    }

    /**
     * Returns a raw List whose order follows last_access_time ascending. If that order reaches
     * cleanupOldTiles, the least recently accessed tiles are evicted first.
     */
    public static List readAllTileInfos(ZippedGisTileStore zippedTileStore, SQLiteDatabase database) {
        return zippedTileStore.queryAllTileInfos(database);
    }

    public static void removeTileInfo(ZippedGisTileStore zippedTileStore, String quadKey,
                                      SQLiteDatabase database) {

        zippedTileStore.deleteTileInfoRow(quadKey, database);
    }

    @Override
    public void clearData() {
        // Clearing prefs also wipes the cached schema version and the exception throttle keys. The
        // init handler therefore saves the version after calling checkSchemaVersion.
        prefs.clear();
        DatabaseFiles.delete(getTilesDir());
        DatabaseFiles.delete(getDownloadingTilesDir());

        // Files are deleted at once, while removing the rows is handed to runInDatabase as a task.
        runInDatabase(new ClearDataTask(this, 2));
    }

    @Nullable
    @Override
    public Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> getRequiredEvents() {
        return null;
    }

    @Override
    public List<File> getStoredFiles() {
        // Lists the database together with its journal and WAL side files. Calling getTilesDir and
        // getDownloadingTilesDir here also creates those folders if they are missing.
        return Arrays.asList(
                context.getDatabasePath(DATABASE_NAME),
                DatabaseFiles.getJournalFile(context.getDatabasePath(DATABASE_NAME)),
                DatabaseFiles.getWalFile(context.getDatabasePath(DATABASE_NAME)),
                getTilesDir(),
                getDownloadingTilesDir()
        );
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // Android calls onConfigure on each connection before onCreate or onUpgrade, so the
        // setting holds for every statement this store runs.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onKillswitchActivated() {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // quad_key is unique, which is what lets insertOrUpdateTileInfo use conflict replacement
        // as an upsert.
        if (db == null) {
            db.execSQL("create table zipped_gis_tile_info ("
                    + "id integer primary key,"
                    + "quad_key text not null unique,"
                    + "download_time integer not null,"
                    + "last_access_time integer not null,"
                    + "last_modified_time integer not null);");
            return;
        }
        // Same statement, run through the instrumentation wrapper so the query is tracked.
        SQLiteInstrumentation.execSQL(db, "create table zipped_gis_tile_info ("
                + "id integer primary key,"
                + "quad_key text not null unique,"
                + "download_time integer not null,"
                + "last_access_time integer not null,"
                + "last_modified_time integer not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.info("Upgrading database from version %d to %d", oldVersion, newVersion);
        // Only logs each step from oldVersion+1 through newVersion. Going from 1 to 3 logs
        // versions 2 and 3 and runs no SQL.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            logger.info("Executing SQL statements to bring the version to %d", i);
        }
    }

    @Override
    public void subscribe() {
        // The handler runs on the delaying executor, so the schema check and orphan cleanup happen
        // off the publishing thread.
        eventBus.subscribe(SdkStartedEvent.class, new GisStoreInitHandler(executor, COMPONENT_NAME));
    }

    @VisibleForTesting
    public int getSchemaVersion() {
        // Fixed at 1. Changing this value makes the next SDK start find a cached version that
        // differs, and so clear every stored tile.
        return 1;
    }

    private ZippedGisTileInfoEntry findTileInfo(String quadKey, SQLiteDatabase db) {
        // The query is capped with limit "1". Because quad_key is unique, at most one row can
        // match anyway.
        WhereClause whereClause = WhereClause.forColumn("quad_key").equalTo(quadKey);

        List<ZippedGisTileInfoEntry> tiles = new ArrayList<>();
        try {
            Cursor cursor;
            if (db == null) {
                cursor = db.query(
                        "zipped_gis_tile_info",
                        null,
                        whereClause.getSelection(), whereClause.getSelectionArgs(),
                        null, null, null,
                        "1"
                );
            } else {
                cursor = SQLiteInstrumentation.query(
                        db,
                        "zipped_gis_tile_info",
                        null,
                        whereClause.getSelection(), whereClause.getSelectionArgs(),
                        null, null, null,
                        "1"
                );
            }

            while (cursor.moveToNext()) {
                tiles.add(ZippedGisTileInfoEntry.fromCursor(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            // Errors are logged rather than thrown, so callers see null both when the row is
            // missing and when the query fails.
            logger.logException(e, "Failed to get tiles");
        }

        return tiles.isEmpty() ? null : tiles.get(0);
    }

    @Override
    @Nullable
    public ZippedGisTileInfoEntry getTileInfo(String quadKey) {
        // The lookup runs through a callback in fetchFromDatabase, which reaches findTileInfo by
        // way of readTileInfo.
        return (ZippedGisTileInfoEntry) fetchFromDatabase(new TimelineKeyQueryCallback(this, quadKey, 2));
    }

    /**
     * Retrieves, parses and returns the requested gis tile, provided that it exists.
     *
     * @param quadKey The quad key of the gis tile.
     * @return A parsed gis tile, on success. Else, null.
     */
    @Nullable
    public ParsedGisTile parseTile(String quadKey) {
        File file = getTileFile(quadKey);

        // The cheap file check comes before the database lookup. A file without a row is treated
        // as absent.
        if (!file.exists()) {
            logger.warn("Cannot parse gis tile, file %s does not exist.", file.getName());
            return null;
        }

        ZippedGisTileInfoEntry tileInfo = getTileInfo(quadKey);

        if (tileInfo == null) {
            logger.warn("Cannot parse gis tile, quadKey: %s. Zipped tile info do not exist", quadKey);
            return null;
        }

        GisTileV1 tile;

        try {
            // A parse failure is reported, if the throttle allows, and logged, and the caller gets
            // null instead of an exception.
            tile = tileParser.parse(file);
        } catch (Exception e) {
            reportParsingException(e);
            logger.logException(e, "Failed to parse gis tile, quadKey: %s", quadKey);
            return null;
        }

        return new ParsedGisTile(quadKey, tile);
    }

    public final boolean hasTile(String quadKey) {
        // Short-circuits, so the database is queried only when the zip file exists.
        return getTileFile(quadKey).exists() && getTileInfo(quadKey) != null;
    }

    @Override
    public List<TileRow> getAllTileInfos() {
        // Falls back to an empty list, so removeOrphanedTiles and cleanupOldTiles simply do
        // nothing if the fetch fails.
        return fetchFromDatabaseOrDefault(Collections.emptyList(), new TileStoreTransaction(this, 0));
    }

    @Override
    public File getTilesDir() {
        return getOrCreateDir(TILES_DIR);
    }

    private File getDownloadingTilesDir() {
        return getOrCreateDir(DOWNLOADING_TILES_DIR);
    }

    private void closeAndDeleteDatabase(SQLiteDatabase db) {
        db.close();
        context.deleteDatabase(DATABASE_NAME);
    }

    private File getOrCreateDir(String dir) {
        // mkdirs runs on every call and its result is ignored, so the File is returned even if
        // creation fails.
        File tilesDir = new File(context.getNoBackupFilesDir(), dir);
        tilesDir.mkdirs();
        return tilesDir;
    }

    public File getTileFile(String quadKey) {
        // A quad key of "0231" maps to 0231.zip inside the tiles folder.
        return new File(getTilesDir(), quadKey + ZIP_EXTENSION);
    }

    private boolean isStoreSizeExceeded() {
        // The sum covers everything in the tiles folder, including any file that has no matching
        // row.
        return DatabaseFiles.sizeOf(getTilesDir()) > MAX_STORE_SIZE_BYTES;
    }

    @Override
    public void updateTileInfo(String key, long lastAccessTimestamp, long modificationTimestamp) {
        // Read then write. A new entry passes lastAccessTimestamp for two of its time fields,
        // while an existing entry keeps its other fields and has only access and modification
        // times replaced.
        ZippedGisTileInfoEntry tileInfo = getTileInfo(key);
        if (tileInfo == null) {
            tileInfo = new ZippedGisTileInfoEntry(key, lastAccessTimestamp, lastAccessTimestamp, modificationTimestamp);
        } else {
            tileInfo.setLastAccess(lastAccessTimestamp);
            tileInfo.setLastModifiedTime(modificationTimestamp);
        }

        saveTileInfo(tileInfo);
    }

    private void updateLastAccessTime(String key, long lastAccessTimestamp) {
        // Unlike updateTileInfo, this never creates a row. A missing tile is only logged.
        ZippedGisTileInfoEntry tileInfo = getTileInfo(key);
        if (tileInfo == null) {
            logger.warn("Cannot update tile's last access time. Tile does not exist");
            return;
        }

        tileInfo.setQueryCount(lastAccessTimestamp);

        saveTileInfo(tileInfo);
    }

    private List queryAllTileInfos(SQLiteDatabase database) {
        List<ZippedGisTileInfoEntry> tiles = new ArrayList<>();
        try {
            Cursor cursor;
            if (database == null) {
                cursor = database.query("zipped_gis_tile_info", null, null, null, null, null, "last_access_time ASC", null);
            } else {
                // Ascending order puts the oldest access first, which sets the order
                // cleanupOldTiles walks through.
                cursor = SQLiteInstrumentation.query(database, "zipped_gis_tile_info", null, null, null, null, null, "last_access_time ASC", null);
            }

            while (cursor.moveToNext()) {
                tiles.add(ZippedGisTileInfoEntry.fromCursor(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            logger.logException(e, "Failed to get tiles");
        }

        return tiles;
    }

    /**
     * synchronized serializes the submission of save callbacks from different threads, such as
     * ParsedGisTile readers.
     */
    private synchronized void saveTileInfo(ZippedGisTileInfoEntry entry) {
        runInDatabase(new TimelineTransactionCallback(this, entry, 2));
    }

    private void insertOrUpdateTileInfo(ZippedGisTileInfoEntry entry, SQLiteDatabase db) {
        try {
            ContentValues contentValues = entry.toContentValues();
            if (db == null) {
                db.insertWithOnConflict("zipped_gis_tile_info", "", contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                return;
            }
            // With the unique quad_key, CONFLICT_REPLACE replaces the existing row for that key
            // instead of failing the insert.
            SQLiteInstrumentation.insertWithOnConflict(db, "zipped_gis_tile_info", "", contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            logger.logException(e, "Failed to insert or update new zipped tile info");
        }
    }

    // Reports only a new kind of exception, or any exception once a day has passed since the last report.
    private void reportParsingException(Exception e) {
        // The fingerprint's hashCode identifies the kind of failure. The default of -1 and the
        // date of 0 make the first failure count as new and overdue.
        int hash = exceptionHelper.fingerprint(e).hashCode();
        boolean changed = hash != prefs.getInt(LAST_PARSING_EXCEPTION_HASH_KEY, -1);
        // If the last report was at T, the same failure at T+23h is skipped, while it is reported
        // again at T+24h or later, or at once if its hash differs.
        boolean oneDayElapsed = prefs.getLong(LAST_PARSING_EXCEPTION_DATE_KEY, 0L) <= (clock.now() - TimeUnit.HOURS.toMillis(24));
        if (changed || oneDayElapsed) {
            prefs.putInt(LAST_PARSING_EXCEPTION_HASH_KEY, hash);
            prefs.putLong(LAST_PARSING_EXCEPTION_DATE_KEY, clock.now());
            eventBus.publish(eventSource.createExceptionEvent(e));
        }
    }

    private void saveSchemaVersion() {
        prefs.putInt(SCHEMA_VERSION_KEY, getSchemaVersion());
    }

    private void checkSchemaVersion() {
        int cachedVersion = getCachedSchemaVersion();
        int currentVersion = getSchemaVersion();
        logger.info("Cached schema version: %d, current version: %d", cachedVersion, currentVersion);
        if (cachedVersion != currentVersion) {
            logger.info("Tile schema changed, clear all zipped tiles");
            clearData();
        }
    }

    private int getCachedSchemaVersion() {
        return prefs.getInt(SCHEMA_VERSION_KEY, -1);
    }

    /**
     * Only rows whose zip is missing are removed. A zip with no row is left on disk, where it
     * still counts toward the size budget.
     */
    private void removeOrphanedTiles() {
        List<TileRow> infos = getAllTileInfos();
        for (TileRow info : infos) {
            File storedfile = getTileFile(info.getKey());
            if (!storedfile.exists()) {
                logger.info("Removing orphaned tile info %s", info.getKey());
                // Removal is queued through runInDatabase, one callback per orphan.
                deleteTileInfo(info.getKey());
            }
        }
    }

    @Override
    public void clearDownloadingTiles() {
        // Deletes the whole downloading folder, including any partial tile file.
        DatabaseFiles.delete(getDownloadingTilesDir());
    }

    private void deleteTileInfo(String key) {
        runInDatabase(new TimelineTransactionCallback(this, key, 3));
    }

    @Override
    public void cleanupOldTiles() {
        // Nothing is evicted while the tiles folder is at or under 41 MiB.
        if (!isStoreSizeExceeded()) {
            logger.info("No gis tiles to cleanup, store size not exceeded");
            return;
        }
        logger.info("Cleaning up old gis tiles");
        List<TileRow> allTileInfo = getAllTileInfos();
        for (TileRow entry : allTileInfo) {
            // Recently accessed tiles are skipped rather than ending the loop, so older tiles
            // later in the list can still go.
            if (clock.now() < entry.getLastAccess() + MIN_DELETE_AGE_MS) {
                continue;
            }

            String key = entry.getKey();
            logger.info("Deleting tile %s", key);
            // The row deletion is queued before the file is removed, so hasTile and parseTile stop
            // finding the tile even if deleting the file fails.
            deleteTileInfo(key);

            File tileFile = getTileFile(key);
            if (tileFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                tileFile.delete();
            }
            // The size is measured again after each deletion, and the loop stops as soon as the
            // folder is back under budget.
            if (!isStoreSizeExceeded()) {
                break;
            }
        }
    }

    private void deleteTileInfoRow(String key, SQLiteDatabase db) {
        WhereClause whereClause = WhereClause.forColumn("quad_key").equalTo(key);
        try {
            if (db == null) {
                // Deletes by quad_key. A key with no row deletes nothing and raises no error.
                db.delete("zipped_gis_tile_info", whereClause.getSelection(), whereClause.getSelectionArgs());
                return;
            }
            SQLiteInstrumentation.delete(db, "zipped_gis_tile_info", whereClause.getSelection(), whereClause.getSelectionArgs());
        } catch (Exception e) {
            logger.logException(e, "Failed to delete gis tile %s", key);
        }
    }

    @Override
    protected SqlErrorHandler getDatabaseHelper() {
        return databaseProvider;
    }

    @Override
    public File getPartialTileFile() {
        // Every partial download shares this one file name in the downloading folder.
        return new File(getDownloadingTilesDir(), "zipped_tile" + PART_EXTENSION);
    }

    /**
     * Inner class, so each instance reaches the outer store's clock and updateLastAccessTime.
     */
    public class ParsedGisTile {
        private final String quadKey;
        private final GisTileV1 tile;

        ParsedGisTile(String quadKey, GisTileV1 tile) {
            this.quadKey = quadKey;
            this.tile = tile;
        }

        public ByteString getFeatures() {
            // Each call first writes the access time to the database through saveTileInfo, then
            // returns the features.
            updateLastAccessTime(quadKey, clock.now());
            return tile.getGisFeatures();
        }
    }

    /**
     * Subscribed in subscribe() for SdkStartedEvent, and runs on the store's executor under the
     * component name.
     */
    private class GisStoreInitHandler extends EventSubscriber<SdkStartedEvent> {

        public GisStoreInitHandler(@NonNull TaskExecutor executor, @NonNull String component) {
            super(executor, component);
        }

        @Override
        protected void onEvent(EventEnvelope<SdkStartedEvent> eventEnvelope) {
            // The check must come before the save: checkSchemaVersion may call clearData, which
            // wipes prefs, and saveSchemaVersion then stores the current version again.
            checkSchemaVersion();
            saveSchemaVersion();
            // Runs after any clear, so it only has to reconcile rows that survived with files
            // still on disk.
            removeOrphanedTiles();
        }
    }
}
