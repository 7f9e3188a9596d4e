/*
 * Looks up the process name by three separate routes: reflection on the platform's ActivityThread,
 * the package's ApplicationInfo, and Application.getProcessName. Each method works on its own, and
 * none caches its result.
 */
package com.dortelor.sdk.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

public class ProcessInfo {

    private final Context context;
    private final ActivityManager activityManager;
    private final PackageManager packageManager;

    public ProcessInfo(Context context, ActivityManager activityManager,
                       PackageManager packageManager) {
        this.context = context;
        this.activityManager = activityManager;
        this.packageManager = packageManager;
    }

    @Nullable
    private String getCurrentProcessNameReflective() {
        try {
            Class c = Class.forName("android.app.ActivityThread");
            Method m = c.getDeclaredMethod("currentProcessName");
            // Invoked with a null receiver, which treats currentProcessName as static; any
            // reflection failure yields null.
            return (String) m.invoke(null);
        } catch (Exception e) {
            return null;
        }

    }

    @Nullable
    public String getPackageProcessName() {
        try {
            // This is the process name declared for the package, which can differ from the process
            // actually running this code.
            return packageManager.getApplicationInfo(context.getPackageName(), 0).processName;
        } catch (PackageManager.NameNotFoundException e1) {
            return null;
        }
    }

    @Nullable
    public String getProcessName() {
        return Application.getProcessName();
    }
}
