package com.dortelor.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File helpers for the SDK's stores.
 */
public final class DatabaseFiles {

    private DatabaseFiles() {
    }

    /**
     * The entries of dir; with filesOnly, sub-directories are left out.
     */
    public static List<File> listFiles(File dir, boolean filesOnly) {
        List<File> result = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!filesOnly || file.isFile()) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    /**
     * The rollback journal SQLite keeps beside the database file.
     */
    public static File getJournalFile(File database) {
        return new File(database.getPath() + "-journal");
    }

    /**
     * The write-ahead log SQLite keeps beside the database file.
     */
    public static File getWalFile(File database) {
        return new File(database.getPath() + "-wal");
    }

    public static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    public static void deleteFiles(File... files) {
        deleteFiles(Arrays.asList(files));
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static void delete(File file) {
        for (File child : listFiles(file, false)) {
            delete(child);
        }
        file.delete();
    }

    /**
     * The bytes of every file in the folder and its sub-folders.
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        for (File child : listFiles(folder, false)) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }
}
