package com.dortelor.sdk.decisionengine;

import java.util.Arrays;
import java.util.List;

import com.dortelor.sdk.payload.creation.PayloadCreator;

public final class DecisionEnginePayloadCreators {

    /**
     * @return The list of payload creator classes.
     */
    public static List<Class<? extends PayloadCreator>> getPayloadCreatorClasses() {
        // An empty fixed-size list, so this package registers no payload creators.
        return Arrays.asList(/*no payload creators*/);
    }
}
