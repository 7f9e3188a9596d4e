/*
 * Captures the context of a segment decision from the engine's ActionContext: its trigger,
 * thresholds, numeric attributes and extra string attributes. It round-trips this context through
 * JSON so it can be stored with a segment's reason. The ActionContext constructor converts
 * attributes to plain doubles, and the no-arg constructor followed by fromJson rebuilds an
 * instance from the text that toJson writes.
 */
package com.dortelor.sdk.segments.store;

import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.dortelor.multidecisionengine.attribute.AttributeValue;
import com.dortelor.multidecisionengine.models.actions.ActionContext;
import com.dortelor.sdk.util.JsonDeserializable;
import com.dortelor.sdk.util.JsonMapParser;
import com.dortelor.sdk.util.JsonSerializable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SegmentContext implements JsonSerializable, JsonDeserializable {
    private Map<String, Double> attributes;
    private Map<String, Map<String, String>> attributesExtra;
    private Map<String, Double> thresholds;
    private String trigger;

    public SegmentContext(ActionContext context) {
        this.trigger = context.getTrigger();
        // thresholds and attributesExtra keep the map instances that ActionContext returns; only
        // attributes gets a new map.
        this.thresholds = context.getThresholds();
        this.attributes = toNumericMap(context.getAttributes());
        this.attributesExtra = context.getAttributesExtra();
    }

    public SegmentContext() {

    }

    private Map<String, Double> toNumericMap(Map<String, AttributeValue> attrMap) {
        Map<String, Double> map = new HashMap<>();
        for (Map.Entry<String, AttributeValue> entry: attrMap.entrySet()) {
            // Each AttributeValue becomes its numeric value or zero. A non-numeric attribute is
            // therefore stored as 0.0 and can no longer be told apart from a real zero.
            map.put(entry.getKey(), entry.getValue().getNumericValueOrZero());
        }

        return map;
    }

    public Map<String, Double> getAttributes() {
        return this.attributes;
    }

    public Map<String, Map<String, String>> getAttributesExtra() {
        return this.attributesExtra;
    }

    public Map<String, Double> getThresholds() {
        return this.thresholds;
    }

    public String getTrigger() {
        return this.trigger;
    }

    @Override
    public String toString() {
        return "Context{trigger='" + this.trigger + "', thresholds=" + this.thresholds + ", attributes=" + this.attributes + ", attributesExtra=" + this.attributesExtra + "}";
    }

    private Map<String, Double> parseDoubleMap(@Nullable JSONObject object) throws JSONException {
        HashMap<String, Double> map = new HashMap<>();
        // A null object, or one with no keys, yields an empty map. A value that cannot be read as
        // a number makes getDouble throw JSONException.
        if (object != null && object.names() != null) {
            JSONArray names = object.names();
            for (int i = 0; i < names.length(); i++) {
                String name = names.getString(i);
                map.put(name, Double.valueOf(object.getDouble(name)));
            }
        }

        return map;
    }

    @Override
    public void fromJson(String json) throws JSONException {
        // Every key must be present, because getString throws JSONException for a missing trigger
        // or map. The fields are assigned in order, so any field set before the failure is already
        // overwritten.
        JSONObject obj = new JSONObject(json);
        this.trigger = obj.getString("trigger");
        this.thresholds = parseDoubleMap(new JSONObject(obj.getString("thresholds")));
        this.attributes = parseDoubleMap(new JSONObject(obj.getString("attributes")));
        this.attributesExtra = parseNestedMap(new JSONObject(obj.getString("attributesExtra")));
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("trigger", this.trigger);
        // Maps are written as JSON object text, not as nested JSON objects; fromJson parses
        // that text with JSONObject, so both sides must change together.
        json.put("thresholds", JSONObjectInstrumentation.toString(new JSONObject(this.thresholds)));
        json.put("attributes", JSONObjectInstrumentation.toString(new JSONObject(this.attributes)));
        json.put("attributesExtra", JSONObjectInstrumentation.toString(new JSONObject(this.attributesExtra)));

        return JSONObjectInstrumentation.toString(json);
    }

    private Map<String, Map<String, String>> parseNestedMap(@Nullable JSONObject jsonObject) throws JSONException {
        Map<String, Map<String, String>> map = new HashMap<>();
        if (jsonObject != null && jsonObject.names() != null) {
            JSONArray names = jsonObject.names();
            for (int i = 0; i < names.length(); i++) {
                String name = names.getString(i);
                // Each value is read as text and parsed again as a JSON object, then turned into a
                // string-to-string map by JsonMapParser.
                map.put(name, JsonMapParser.toStringMap(new JSONObject(jsonObject.getString(name))));
            }
        }

        return map;
    }
}
