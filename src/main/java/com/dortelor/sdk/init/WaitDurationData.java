/*
 * Holds one saved wait record made of a timestamp, the name of the component that waited and the
 * wait's length, and converts it to and from a JSON object string. toJson writes the three fields
 * under fixed keys, and fromJson reads the same keys back, so a string produced by toJson rebuilds
 * an equal object.
 */
package com.dortelor.sdk.init;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.dortelor.sdk.util.JsonDeserializable;
import com.dortelor.sdk.util.JsonSerializable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class WaitDurationData implements JsonSerializable, JsonDeserializable {

    /**
     * toJson and fromJson share these keys, so renaming one makes records saved under the old name
     * unreadable.
     */
    private static final String TIME_KEY = "time";
    private static final String WAITING_COMPONENT_KEY = "waitingComponent";
    private static final String WAIT_DURATION_KEY = "waitDuration";

    private long time;
    private String waitingComponent;
    private long waitDuration;

    /**
     * Leaves time and waitDuration at 0 and waitingComponent null until fromJson fills them.
     */
    public WaitDurationData() {

    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(TIME_KEY, time);
        // If waitingComponent is null, org.json's put removes the key instead of storing null, and
        // fromJson then fails on getString.
        json.put(WAITING_COMPONENT_KEY, waitingComponent);
        json.put(WAIT_DURATION_KEY, waitDuration);
        return JSONObjectInstrumentation.toString(json);
    }

    public long getTime() {
        return time;
    }

    public long getWaitDuration() {
        return waitDuration;
    }

    public String getWaitingComponent() {
        return waitingComponent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check keeps a subclass instance from ever equalling a plain
        // WaitDurationData.
        if (o == null || getClass() != o.getClass()) return false;
        WaitDurationData that = (WaitDurationData) o;
        return time == that.time && waitDuration == that.waitDuration &&
                Objects.equals(waitingComponent, that.waitingComponent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, waitingComponent, waitDuration);
    }

    public WaitDurationData(long time, String waitingComponent, long waitDuration) {
        this.time = time;
        this.waitingComponent = waitingComponent;
        this.waitDuration = waitDuration;
    }

    @Override
    public void fromJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        // Fields are set one at a time, so a missing or mistyped later key throws JSONException
        // after the earlier fields have already been overwritten.
        this.time = jsonObject.getLong(TIME_KEY);
        this.waitingComponent = jsonObject.getString(WAITING_COMPONENT_KEY);
        this.waitDuration = jsonObject.getLong(WAIT_DURATION_KEY);
    }
}
