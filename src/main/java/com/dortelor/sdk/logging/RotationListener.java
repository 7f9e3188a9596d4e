package com.dortelor.sdk.logging;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the log directory small: when a new day's log file is created, only the newest
 * MAX_FILES_PER_PURPOSE files of each purpose stay.
 */
public class RotationListener {

    static final int MAX_FILES_PER_PURPOSE = 7;

    private final Context context;

    public RotationListener(Context context) {
        this.context = context;
    }

    /**
     * Log files are named "prefix-yyyyMMdd", the prefix being one of the LogFilePurpose names.
     */
    public static boolean isLogFile(String name) {
        return purposeOf(name) != null;
    }

    private static LogFilePurpose purposeOf(String name) {
        for (LogFilePurpose purpose : LogFilePurpose.values()) {
            if (name.matches(java.util.regex.Pattern.quote(purpose.getFileName()) + "-\\d{8}")) {
                return purpose;
            }
        }
        return null;
    }

    public void onLogFileCreated() {
        File[] files = RotatingFileLogger.getLogDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (LogFilePurpose purpose : LogFilePurpose.values()) {
            List<String> names = new ArrayList<>();
            for (File file : files) {
                if (purposeOf(file.getName()) == purpose) {
                    names.add(file.getName());
                }
            }
            // The date suffix sorts by name, oldest first.
            Collections.sort(names);
            for (int i = 0; i < names.size() - MAX_FILES_PER_PURPOSE; i++) {
                new File(RotatingFileLogger.getLogDir(context), names.get(i)).delete();
            }
        }
    }
}
