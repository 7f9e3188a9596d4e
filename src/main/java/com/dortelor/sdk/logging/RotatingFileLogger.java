/*
 * Appends lines to one log file per day, named from a prefix plus the clock's date as yyyyMMdd, in
 * a directory under the app's no-backup files dir. getLogDir works out that directory once per
 * process. On that first call it also moves accepted log files out of an older external "logs" dir
 * (only while external storage is mounted) and an older internal one. write tells the rotation
 * listener when it appended to a file that did not exist before, which happens when the date
 * changes. clearLogs empties the whole shared directory, whatever each file's prefix.
 */
package com.dortelor.sdk.logging;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.DatabaseFiles;
import com.dortelor.sdk.util.Dates;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

/**
 * Helper class for logging to a file, using one file per day.
 */
@Instrumented
public class RotatingFileLogger {

    private static final String datePattern = "yyyyMMdd";
    private final RotationListener rotationListener;
    @Nullable
    private static File cacheDir;
    private final Context context;
    private final String fileNamePrefix;
    private final Clock clock;

    RotatingFileLogger(Context context,
                       String fileNamePrefix,
                       RotationListener rotationListener,
                       Clock clock) {

        this.context = context;
        this.fileNamePrefix = fileNamePrefix;
        this.clock = clock;

        this.rotationListener = rotationListener;
    }

    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Synchronized on the class, so two threads making the first call cannot both create the
     * directory and move the old logs.
     */
    public synchronized static File getLogDir(Context context) {
        // On first use, log files found in the old log directories are moved into the no-backup directory.
        if (cacheDir == null) {
            cacheDir = new File(context.getNoBackupFilesDir(), "dortelor-logs");
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }

            // The old external dir is looked at only while the storage state is exactly
            // MEDIA_MOUNTED.
            if (isExternalStorageMounted()) {
                File oldDir = getExternalLogDir(context);
                moveLogs(oldDir, cacheDir);
            }

            File internalOldDir = getInternalLogDir(context);
            moveLogs(internalOldDir, cacheDir);
        }
        return cacheDir;
    }

    private static File getInternalLogDir(Context context) {
        return new File(context.getNoBackupFilesDir(), "logs");
    }

    void write(String msg) {
        File current = currentLogFile();
        // Existence is read before the append creates the file. The listener then fires after a
        // write that may also have failed with IOException.
        boolean fileExists = current.exists();
        try (PrintWriter out = new PrintWriter(new FileWriter(current, true))) {
            out.println(msg);
        } catch (IOException e) {
            LogInstrumentation.w("RotatedFileLogger", "Cannot write log to file", e);
        }

        if (!fileExists) {
            rotationListener.onLogFileCreated();
        }
    }

    private static File getExternalLogDir(Context context) {
        return new File(context.getExternalFilesDir(null), "logs");
    }

    private File currentLogFile() {
        // The date part comes from the injected clock, so a line written after the date changes
        // starts a new file, prefix-yyyyMMdd.
        return new File(getLogDir(context), fileNamePrefix + "-" + Dates.format(clock.now(), datePattern));
    }

    public static void clearLogs(Context context) {
        File dir = getLogDir(context);
        // listFiles gives null when the directory cannot be listed, and then nothing is deleted.
        File[] allLogFiles = dir.listFiles();
        if (allLogFiles != null) {
            for (File file : allLogFiles) {
                file.delete();
            }
        }
    }

    /**
     * A source file is deleted only after its copy succeeded. A failed copy leaves it in place for
     * a later migration.
     */
    private static void moveLogs(File from, File to) {
        if (from.exists()) {
            List<File> subfiles = DatabaseFiles.listFiles(from, true);
            for (File logToCopy : subfiles) {
                //ensure copying only dortelor logs
                if (!RotationListener.isLogFile(logToCopy.getName())) {
                    continue;
                }

                try {
                    DatabaseFiles.copy(logToCopy, new File(to, logToCopy.getName()));
                } catch (IOException e) {
                    continue;
                }

                logToCopy.delete();
            }
            // if the from folder is empty, delete it
            subfiles = DatabaseFiles.listFiles(from, false);
            if (subfiles.isEmpty()) {
                // The old directory is removed only when a non-recursive listing finds nothing
                // left in it.
                from.delete();
            }
        }
    }
}
