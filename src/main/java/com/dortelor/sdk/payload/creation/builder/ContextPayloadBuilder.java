/*
 * Wraps a single context payload built by the payload factory from a timestamp, a source id and
 * optional wifi information. Its iterator produces one pair whose tag is null.
 */
package com.dortelor.sdk.payload.creation.builder;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.WifiInfo;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.Iterator;

public class ContextPayloadBuilder extends PayloadBuilder {

    private final AbstractPayloadCreator payloadFactory;
    private final long timestamp;
    private final String sourceId;
    @Nullable
    private WifiInfo context;

    public ContextPayloadBuilder(AbstractPayloadCreator payloadFactory,
                                 long timestamp, String sourceId,
                                 @Nullable WifiInfo context) {
        this.payloadFactory = payloadFactory;
        this.timestamp = timestamp;
        this.sourceId = sourceId;
        this.context = context;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {

            @Nullable
            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                // The factory call runs inside computeValue, so nothing is built until the
                // iterator is read.
                return new Pair<Payload, PayloadTag>(
                        payloadFactory.createContextPayload(timestamp, sourceId, context),
                        null);
            }
        };
    }

}
