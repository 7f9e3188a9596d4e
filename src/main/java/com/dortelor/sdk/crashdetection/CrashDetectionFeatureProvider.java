/*
 * Returns a fixed list of the car and two-wheeler crash detector classes, typed as
 * KillswitchListener, as this module's feature modules.
 */
package com.dortelor.sdk.crashdetection;

import java.util.Arrays;
import java.util.List;

import com.dortelor.sdk.killswitch.KillswitchListener;

public final class CrashDetectionFeatureProvider {

    public static List<Class<? extends KillswitchListener>> getFeatureModules() {
        return Arrays.<Class<? extends KillswitchListener>>asList(CarCrashDetector.class, TwoWheelerCrashDetector.class);
    }
}
