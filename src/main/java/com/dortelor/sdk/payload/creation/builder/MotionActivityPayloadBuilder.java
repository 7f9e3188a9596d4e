/*
 * Builds a motion-activity payload from a raw activity type, a confidence value, a timestamp and a
 * source id. computeValue first asks the payload factory to map the raw type to a MotionActivity.
 * When there is a mapping, it builds a MotionActivityPayload holding the timestamp, the activity
 * and a BatteryInfo that carries the confidence, and the factory finishes it with the source id.
 * When the type has no mapping, computeValue returns null and no payload is produced.
 */
package com.dortelor.sdk.payload.creation.builder;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.core.model.thrift.BatteryInfo;
import com.dortelor.core.model.thrift.MotionActivity;
import com.dortelor.core.model.thrift.MotionActivityPayload;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.Iterator;

public class MotionActivityPayloadBuilder extends PayloadBuilder {

    /**
     * Boxed values: activityType is passed to mapActivityType and confidence to the BatteryInfo
     * builder, each without a null check here.
     */
    private final Byte activityType;
    private final Byte confidence;
    private final long timestamp;
    private final AbstractPayloadCreator payloadFactory;
    private final String sourceId;

    public MotionActivityPayloadBuilder(AbstractPayloadCreator payloadFactory,
                                        long timestamp,
                                        String sourceId,
                                        Byte activityType,
                                        Byte confidence) {

        this.timestamp = timestamp;
        this.payloadFactory = payloadFactory;
        this.sourceId = sourceId;
        this.activityType = activityType;
        this.confidence = confidence;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {

            @Nullable
            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                // Activity types without a MotionActivity mapping produce no payload
                MotionActivity activity = payloadFactory.mapActivityType(activityType);
                if (activity != null) {
                    // The confidence is stored inside the BatteryInfo object rather than as a
                    // direct payload field.
                    MotionActivityPayload payload = new MotionActivityPayload.Builder()
                            .timestamp(timestamp)
                            .activity(activity)
                            .batteryInfo(new BatteryInfo.Builder()
                                    .confidence(confidence)
                                    .build())
                            .build();

                    return new Pair<Payload, PayloadTag>(
                            payloadFactory.createMotionActivityPayload(payload, sourceId),
                            null);
                } else {
                    // Returned when mapActivityType has no mapping for the raw type, so nothing
                    // reaches the factory.
                    return null;
                }
            }
        };
    }
}
