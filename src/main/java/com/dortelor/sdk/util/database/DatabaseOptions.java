/*
 * Collects storage-full listeners that the database stores notify when a write fails for lack of
 * space; each listener is run through its own Handlers.post task.
 */
package com.dortelor.sdk.util.database;

import android.database.sqlite.SQLiteFullException;

import com.dortelor.sdk.threading.handlers.Handlers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the SDK's databases share: those told, on the main thread, when the device's storage is
 * full.
 */
public class DatabaseOptions {

    public interface StorageFullListener {
        void onStorageFull(SQLiteFullException exception);
    }

    /**
     * Copy-on-write so listeners can be added while onStorageFull iterates; each loop walks a
     * snapshot.
     */
    private final List<StorageFullListener> listeners = new CopyOnWriteArrayList<>();

    public void addStorageFullListener(StorageFullListener listener) {
        listeners.add(listener);
    }

    /**
     * Called by DatabaseStore after an SQLiteFullException; with no listeners it does nothing.
     */
    void onStorageFull(SQLiteFullException exception) {
        for (StorageFullListener listener : listeners) {
            Handlers.post(() -> notifyStorageFull(listener, exception));
        }
    }

    public static void notifyStorageFull(StorageFullListener listener, SQLiteFullException exception) {
        listener.onStorageFull(exception);
    }
}
