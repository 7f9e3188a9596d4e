/*
 * Produces one payload through the payload factory's createTypedTimestampPayload, built from a
 * source id, a timestamp and a one-byte type code. The payload is created inside computeValue, and
 * its pair carries a null tag.
 */
package com.dortelor.sdk.payload.creation.builder;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.Iterator;

public class TypedTimestampPayloadBuilder extends PayloadBuilder {
    private final AbstractPayloadCreator payloadFactory;
    private final String sourceId;
    private final long timestamp;
    private final byte typeCode;

    /**
     * The constructor takes sourceId before timestamp, while the factory call takes timestamp
     * first, so callers must follow this order.
     */
    public TypedTimestampPayloadBuilder(AbstractPayloadCreator payloadFactory,
                                        String sourceId,
                                        long timestamp,
                                        byte typeCode) {
        this.payloadFactory = payloadFactory;
        this.sourceId = sourceId;
        this.timestamp = timestamp;
        this.typeCode = typeCode;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {

            @Nullable
            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                // The type code is forwarded unchanged; interpreting it is left to the factory.
                return new Pair<Payload, PayloadTag>(
                        payloadFactory.createTypedTimestampPayload(timestamp, sourceId, typeCode),
                        null);
            }
        };
    }
}
