/*
 * Holds one receiver wait: when it happened, which receiver was waiting and for how long. It
 * converts to and from a JSON object with three fixed keys. The timeout generator parses its
 * stored files into this type. Equality and hashing both use all three fields.
 */
package com.dortelor.sdk.receiver;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.dortelor.sdk.util.JsonDeserializable;
import com.dortelor.sdk.util.JsonSerializable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ReceiverWaitRecord implements JsonSerializable, JsonDeserializable {
    private static final String KEY_TIME = "time";
    private static final String KEY_WAITING_RECEIVER = "waiting_receiver";
    private static final String KEY_WAIT_DURATION = "wait_duration";

    private long time;
    private String waitingReceiver;
    private long waitDuration;

    /**
     * Leaves time and duration at 0 and the receiver null until fromJson fills them.
     */
    public ReceiverWaitRecord() {
    }

    public ReceiverWaitRecord(long time, String waitingReceiver, long waitDuration) {
        this.time = time;
        this.waitingReceiver = waitingReceiver;
        this.waitDuration = waitDuration;
    }

    public long getTime() {
        return time;
    }

    public long getWaitDuration() {
        return waitDuration;
    }

    public String getWaitingReceiver() {
        return waitingReceiver;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_TIME, time);
        // If waitingReceiver is null, the key is left out, because JSONObject.put removes a key
        // given a null value.
        json.put(KEY_WAITING_RECEIVER, waitingReceiver);
        json.put(KEY_WAIT_DURATION, waitDuration);
        return JSONObjectInstrumentation.toString(json);
    }

    @Override
    public void fromJson(String s) throws JSONException {
        JSONObject json = new JSONObject(s);
        // getLong and getString throw JSONException when a key is missing or cannot be converted.
        // Fields are assigned in order, so {"time":5} sets time to 5 and then throws at
        // waiting_receiver.
        time = json.getLong(KEY_TIME);
        waitingReceiver = json.getString(KEY_WAITING_RECEIVER);
        waitDuration = json.getLong(KEY_WAIT_DURATION);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReceiverWaitRecord that = (ReceiverWaitRecord) o;
        return time == that.time &&
                waitDuration == that.waitDuration &&
                Objects.equals(waitingReceiver, that.waitingReceiver);
    }

    @Override
    public int hashCode() {
        // This hashes the same three fields that equals compares, keeping the two consistent.
        return Objects.hash(time, waitingReceiver, waitDuration);
    }
}
