/*
 * Reads the current semantic times from the injected SemanticTimeProvider and returns them as hour
 * and minute pairs for debugging.
 */
package com.dortelor.sdk.semantictime.api;

import android.util.Pair;

import com.dortelor.sdk.DontObfuscate;
import com.dortelor.sdk.inject.Injector;
import com.dortelor.sdk.semantictime.LocalTime;
import com.dortelor.sdk.semantictime.SemanticTimeProvider;

import java.util.HashMap;
import java.util.Map;

@DontObfuscate
class SemanticTimeDebugApi {

    public static HashMap<SemanticTime, Pair<Integer, Integer>> getSemanticTimes() {
        SemanticTimeProvider provider = Injector.get(SemanticTimeProvider.class);
        Map<SemanticTime, LocalTime> semanticTimes = provider.getSemanticTimes();

        // A provider with no times yields an empty map rather than null.
        if (semanticTimes == null) {
            return new HashMap<>();
        }

        HashMap<SemanticTime, Pair<Integer, Integer>> semTimes = new HashMap<>();

        for (Map.Entry<SemanticTime, LocalTime> entry : semanticTimes.entrySet()) {
            // Keeps only the hour of day and the minute, so 07:30 becomes (7, 30).
            semTimes.put(entry.getKey(), new Pair<>(entry.getValue().getHourOfDay(),
                    entry.getValue().getMinuteOfHour()));
        }

        return semTimes;
    }
}
