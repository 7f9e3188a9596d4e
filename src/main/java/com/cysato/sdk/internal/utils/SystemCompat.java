/*
 * Static pass-throughs to platform calls: building an empty ResourcesLoader, loading a
 * ResourcesProvider from a resources-table descriptor, creating an anonymous memory file, and
 * listing historical process exits. getHistoricalExitReasons returns a raw List, which callers
 * such as ExitChecks read as ApplicationExitInfo entries.
 */
package com.cysato.sdk.internal.utils;

import android.app.ActivityManager;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.os.Build.VERSION_CODES;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;

import androidx.annotation.RequiresApi;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;

/**
 * delegation methods for API compatibility between different versions
 */
public final class SystemCompat {
    public static ResourcesLoader createResourcesLoader(){
        return new ResourcesLoader();
    }

    public static ResourcesProvider createResourcesProvider(ParcelFileDescriptor fd) throws IOException {
        // A null AssetsProvider means the provider serves only the resources table, with no extra
        // assets.
        return ResourcesProvider.loadFromTable(fd, null);
    }
    public static void doNothing(){

    }

    public static FileDescriptor createMemfd() throws ErrnoException {
        // Flags 0 creates the memory file with no extra options set.
        return Os.memfd_create("temp.arsc", 0 /*flags*/);
    }

    @RequiresApi(VERSION_CODES.R)
    public static List getHistoricalExitReasons(ActivityManager am, String packageName) {
        // pid 0 matches every process of the package and maxNum 0 returns all retained records.
        return am.getHistoricalProcessExitReasons(packageName, 0, 0);
    }
}
