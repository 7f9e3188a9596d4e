/*
 * Records why a segment was assigned: the rule, its rule set and a SegmentContext. The values come
 * from the engine's ActionReason and are serialized to JSON for storage in a segment row.
 */
package com.dortelor.sdk.segments.store;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.dortelor.multidecisionengine.models.actions.ActionReason;
import com.dortelor.sdk.util.JsonDeserializable;
import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SegmentReason implements JsonSerializable, JsonDeserializable {
    private SegmentContext context;
    private String rule;
    private String ruleSet;

    public SegmentReason(ActionReason reason) {
        this.rule = reason.getRule();
        this.ruleSet = reason.getRuleSet();
        this.context = new SegmentContext(reason.getContext());
    }

    public SegmentReason() {

    }

    @Override
    public void fromJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        this.rule = obj.getString("rule");
        this.ruleSet = obj.getString("ruleSet");
        this.context = new SegmentContext();
        // The context is stored as nested JSON text and handed whole to SegmentContext.fromJson. A
        // missing rule, ruleSet or context key throws JSONException.
        this.context.fromJson(obj.getString("context"));
    }

    public SegmentContext getContext() {
        return this.context;
    }

    public String getRule() {
        return this.rule;
    }

    public String getRuleSet() {
        return this.ruleSet;
    }

    @Override
    public String toString() {
        return "Reason{rule='" + this.rule + "', ruleSet='" + this.ruleSet + "', context=" + this.context + "}";
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("rule", this.rule);
        json.put("ruleSet", this.ruleSet);
        // context is null on an instance made with the no-arg constructor and not yet given JSON.
        // toJson therefore needs fromJson or the ActionReason constructor to have run first.
        json.put("context", this.context.toJson());
        return JSONObjectInstrumentation.toString(json);
    }
}
