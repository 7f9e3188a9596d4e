/*
 * Decides whether Android's permission auto-revoke applies to the running app by combining the
 * device API level, the app's target SDK from its own ApplicationInfo, and the PackageManager
 * whitelist query. isAutoRevokeActive drives the check and calls the other two methods in that
 * order.
 */
package com.dortelor.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dortelor.sdk.logging.TaggedLogger;

/**
 * Checks whether the auto-revoke of permissions applies to this app.
 */
public class AutoRevokeChecker {

    private final Context context;
    private final PackageManager packageManager;

    public AutoRevokeChecker(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private boolean isAutoRevokeWhitelisted() {
        // Any Throwable from the platform call counts as not whitelisted, so isAutoRevokeActive
        // then reports true.
        try {
            return packageManager.isAutoRevokeWhitelisted();
        } catch (Throwable t) {
            return false;
        }
    }

    public short getTargetSdkVersion(@Nullable TaggedLogger logger) {
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            if (applicationInfo != null) {
                // Narrowed from int to short; platform API levels fit well within that range.
                return (short) applicationInfo.targetSdkVersion;
            }
            if (logger != null) {
                logger.warn("getApplicationInfo returned null");
            }
        } catch (Exception e) {
            if (logger != null) {
                logger.logException(e, "Could not get ApplicationInfo for our own package (%s)", context.getPackageName());
            }
        }

        // -1 marks failure, and isAutoRevokeActive treats it like any target below R and returns
        // null.
        return -1;
    }

    /**
     * Returns whether auto-revoke will be active for this app; or <code>null</code> if it is not
     * supported.
     */
    @Nullable
    public Boolean isAutoRevokeActive() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null;
        }

        // Example: an app targeting 29 on an Android 11 device gets null here, since R is 30.
        if (getTargetSdkVersion(null) < Build.VERSION_CODES.R) {
            return null;
        }

        return !isAutoRevokeWhitelisted();
    }
}
