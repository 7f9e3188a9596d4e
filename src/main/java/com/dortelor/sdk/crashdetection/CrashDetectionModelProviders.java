/*
 * Lists this module's ModelProvider classes: the two-wheeler model wrapper first, then the car
 * model wrapper.
 */
package com.dortelor.sdk.crashdetection;

import java.util.Arrays;
import java.util.List;

import models.ModelProvider;

public final class CrashDetectionModelProviders {

    public static List<Class<? extends ModelProvider>> getModelProviders() {
        return Arrays.<Class<? extends ModelProvider>>asList(TwoWheelerCrashModelWrapper.class, CarCrashModelWrapper.class);
    }
}
