/*
 * Holds a map from each SemanticTime to a LocalTime and converts it to and from a JSON object
 * keyed by the SemanticTime strings, with milliseconds of the day as values. It can also invert
 * the map into one ordered by time. The map is null until fromJson or the map-taking constructor
 * sets it, so the other methods need one of those to run first.
 */
package com.dortelor.sdk.semantictime;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.dortelor.sdk.semantictime.api.SemanticTime;
import com.dortelor.sdk.util.JsonDeserializable;
import com.dortelor.sdk.util.JsonSerializable;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SemanticTimeData implements JsonSerializable, JsonDeserializable {

    private Map<SemanticTime, LocalTime> semanticTimes;

    SemanticTimeData() {
    }

    /**
     * Subtracts the first from the second, so later times sort first: 09:00 (32,400,000 ms)
     * against 18:00 (64,800,000 ms) gives a positive result and places 18:00 ahead.
     */
    private static int compareByValue(LocalTime time1, LocalTime time2) {
        return time2.toMsOfDay() - time1.toMsOfDay();
    }

    public TreeMap<LocalTime, SemanticTime> getSortedByValue() {
        HashMap<SemanticTime, LocalTime> unsortedMap = new HashMap<SemanticTime, LocalTime>(semanticTimes);
        // Keys are compared by milliseconds of the day, so two SemanticTimes with the same time
        // collide, and only the one put last, in HashMap order, survives.
        TreeMap<LocalTime, SemanticTime> sortedMap = new TreeMap<>(SemanticTimeData::compareByValue);

        for (Map.Entry<SemanticTime, LocalTime> entry : unsortedMap.entrySet()) {
            sortedMap.put(entry.getValue(), entry.getKey());
        }

        return sortedMap;
    }

    @Override
    public String toString() {
        return "SemanticTimeData{" +
                "mMap=" + semanticTimes +
                '}';
    }

    public SemanticTimeData(Map<SemanticTime, LocalTime> semanticTimes) {
        this.semanticTimes = semanticTimes;
    }

    @Override
    public void fromJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        this.semanticTimes = new HashMap<>();

        for (SemanticTime semanticTime : SemanticTime.values()) {
            // isNull is true both for a missing key and for a JSON null, so either one leaves that
            // SemanticTime out; getInt throws JSONException on a non-numeric value.
            if (obj.isNull(semanticTime.asString())) {
                continue;
            }
            int timeMs = obj.getInt(semanticTime.asString());
            semanticTimes.put(semanticTime, LocalTime.Companion.fromMsOfDay(timeMs));
        }
    }

    public Map<SemanticTime, LocalTime> getSemanticTimes() {
        return semanticTimes;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject obj = new JSONObject();

        for (Map.Entry<SemanticTime, LocalTime> entry : semanticTimes.entrySet()) {
            obj.put(entry.getKey().asString(), entry.getValue().toMsOfDay());
        }

        return JSONObjectInstrumentation.toString(obj);
    }
}
