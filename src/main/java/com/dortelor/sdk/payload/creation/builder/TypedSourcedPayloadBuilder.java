/*
 * Produces one payload through the payload factory's createTypedSourcedPayload, built from a
 * timestamp, a source id and a one-byte type code. Each computed value is a pair with a null tag.
 */
package com.dortelor.sdk.payload.creation.builder;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.Iterator;

public class TypedSourcedPayloadBuilder extends PayloadBuilder {

    private final AbstractPayloadCreator payloadFactory;
    private final long timestamp;
    private final String sourceId;
    /**
     * Passed to the factory as is; this builder neither validates nor maps the code.
     */
    private final byte typeCode;

    public TypedSourcedPayloadBuilder(AbstractPayloadCreator payloadFactory, long timestamp, String sourceId, byte typeCode) {
        this.payloadFactory = payloadFactory;
        this.timestamp = timestamp;
        this.sourceId = sourceId;
        this.typeCode = typeCode;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {

            @Nullable
            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                // The arguments go to the factory in the order timestamp, source id, type code,
                // which matches the constructor's order.
                return new Pair<>(
                        payloadFactory.createTypedSourcedPayload(timestamp, sourceId, typeCode),
                        null);
            }
        };
    }
}
