/*
 * Contributes no Injectable classes: Arrays.asList with no arguments gives an empty, fixed-size
 * list.
 */
package com.dortelor.sdk.crashdetection;

import com.dortelor.sdk.inject.Injectable;

import java.util.Arrays;
import java.util.List;

public final class CrashDetectionInjectables {

    public static List<Class<? extends Injectable>> getInjectables() {
        return Arrays.<Class<? extends Injectable>>asList();
    }
}
