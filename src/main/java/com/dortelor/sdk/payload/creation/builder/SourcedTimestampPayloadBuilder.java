/*
 * Supplies one payload built from a timestamp and a source id through the payload factory's
 * createSourcedTimestampPayload. The work happens inside computeValue, and the resulting pair
 * carries a null tag.
 */
package com.dortelor.sdk.payload.creation.builder;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.Iterator;

public class SourcedTimestampPayloadBuilder extends PayloadBuilder {

    private final AbstractPayloadCreator payloadFactory;
    private final long timestamp;
    private final String sourceId;

    public SourcedTimestampPayloadBuilder(AbstractPayloadCreator payloadFactory, long timestamp, String sourceId) {
        this.payloadFactory = payloadFactory;
        this.timestamp = timestamp;
        this.sourceId = sourceId;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {

            @Nullable
            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                // Nothing is checked here; timestamp and sourceId reach the factory exactly as
                // they were given to the constructor.
                return new Pair<Payload, PayloadTag>(
                        payloadFactory.createSourcedTimestampPayload(timestamp, sourceId),
                        null);
            }
        };
    }
}
