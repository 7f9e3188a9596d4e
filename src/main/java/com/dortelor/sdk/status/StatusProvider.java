package com.dortelor.sdk.status;

import android.app.ActivityManager;

/**
 * The app's state as it bears on the SDK.
 */
public class StatusProvider {

    /**
     * Location granted "while in use" can be used while the app or one of its services is in the
     * foreground.
     */
    public boolean canUseWhileInUseLocation() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE;
    }
}
