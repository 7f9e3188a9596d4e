package com.dortelor.sdk.util.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.dortelor.sdk.logging.TaggedLogger;

/**
 * A SQLite database of the SDK. Its reads and writes run through callbacks, one at a time; an SQL
 * error goes to the store's error handler (and a full storage to the options' listeners)
 * instead of to the caller.
 */
public abstract class DatabaseStore extends SQLiteOpenHelper {

    public interface SqlQueryCallback {
        Object query(SQLiteDatabase database);
    }

    public interface SqlResultCallback {
        Object execute(SQLiteDatabase database);
    }

    public interface SqlTransactionCallback {
        void run(SQLiteDatabase database);
    }

    private final TaggedLogger logger;
    private final DatabaseOptions options;

    protected DatabaseStore(Context context, String name, @Nullable SQLiteDatabase.CursorFactory factory,
                            Integer version, TaggedLogger logger, DatabaseOptions options) {
        super(context, name, factory, version);
        this.logger = logger;
        this.options = options;
    }

    protected abstract SqlErrorHandler getDatabaseHelper();

    /**
     * The query's answer, or null after an SQL error.
     */
    @Nullable
    protected Object fetchFromDatabase(SqlQueryCallback callback) {
        return fetchFromDatabaseOrDefault(null, callback::query);
    }

    @SuppressWarnings("unchecked")
    protected synchronized <T> T fetchFromDatabaseOrDefault(T defaultValue, SqlResultCallback callback) {
        try {
            return (T) callback.execute(getWritableDatabase());
        } catch (SQLException e) {
            onError(e);
            return defaultValue;
        }
    }

    /**
     * Runs the callback in a transaction: all of its writes are kept, or none. A callback may
     * close the database (a store deleting its file); the next call opens it anew.
     */
    protected synchronized void runInDatabase(SqlTransactionCallback callback) {
        try {
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                callback.run(database);
                if (database.isOpen()) {
                    database.setTransactionSuccessful();
                }
            } finally {
                if (database.isOpen()) {
                    database.endTransaction();
                }
            }
        } catch (SQLException e) {
            onError(e);
        }
    }

    private void onError(SQLException e) {
        logger.error("Database %s: %s", getDatabaseName(), e.getMessage());
        if (e instanceof SQLiteFullException) {
            options.onStorageFull((SQLiteFullException) e);
        }
        getDatabaseHelper().onError(e);
    }
}
