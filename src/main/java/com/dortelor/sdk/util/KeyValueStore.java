/*
 * Wraps one private SharedPreferences file so SDK code reads and writes typed settings by key;
 * each put, remove or clear commits through its own editor.
 */
package com.dortelor.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * The SDK's persistent key-value settings, kept in a private SharedPreferences file.
 */
public class KeyValueStore {

    private static final String FILE_NAME = "dortelor-sdk-store";

    private final SharedPreferences prefs;

    public KeyValueStore(Context context) {
        // Every instance opens the same named file, so values written through one are read by the
        // others.
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    @Nullable
    public String getString(String key) {
        // Null when the key is absent.
        return prefs.getString(key, null);
    }

    public void putString(String key, @Nullable String value) {
        // A null value removes the key, so getString then answers null.
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
