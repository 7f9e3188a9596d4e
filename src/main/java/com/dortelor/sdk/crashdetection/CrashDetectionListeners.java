/*
 * Lists the car and two-wheeler crash detector classes, typed as FileStore implementations, as
 * this module's listeners.
 */
package com.dortelor.sdk.crashdetection;

import com.dortelor.sdk.util.FileStore;

import java.util.Arrays;
import java.util.List;

public final class CrashDetectionListeners {

    public static List<Class<? extends FileStore>> getListeners() {
        return Arrays.<Class<? extends FileStore>>asList(CarCrashDetector.class, TwoWheelerCrashDetector.class);
    }
}
