/*
 * Contributes no PayloadCreator classes; Arrays.asList with no arguments gives an empty fixed-size
 * list.
 */
package com.dortelor.sdk.crashdetection;

import com.dortelor.sdk.payload.creation.PayloadCreator;

import java.util.Arrays;
import java.util.List;

public final class CrashDetectionPayloadProviders {

    public static List<Class<? extends PayloadCreator>> getPayloadProviders() {
        return Arrays.<Class<? extends PayloadCreator>>asList();
    }
}
