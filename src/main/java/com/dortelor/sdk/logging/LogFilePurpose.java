package com.dortelor.sdk.logging;

/**
 * The log files the SDK writes, each under its own name prefix.
 */
public enum LogFilePurpose {
    LOGCAT("dortelor-log"),
    USAGE("dortelor-usage");

    private final String fileName;

    LogFilePurpose(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
