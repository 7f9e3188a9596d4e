/*
 * Wraps one step-count event into a payload through the payload factory's createStepCountPayload,
 * yielding a single pair with a null tag.
 */
package com.dortelor.sdk.payload.creation.builder;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.StepCountEvent;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.Iterator;

public class EventPayloadBuilder extends PayloadBuilder {

    private final AbstractPayloadCreator payloadFactory;
    private final StepCountEvent event;

    public EventPayloadBuilder(AbstractPayloadCreator payloadFactory, StepCountEvent event) {
        this.payloadFactory = payloadFactory;
        this.event = event;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {

            @Nullable
            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                // The event is passed to the factory as given; this builder does no conversion or
                // checking of its own.
                Payload p = payloadFactory.createStepCountPayload(event);
                return new Pair<>(p, null);
            }
        };
    }
}
