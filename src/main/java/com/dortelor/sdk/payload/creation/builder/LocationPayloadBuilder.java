/*
 * Delivers one location payload built by the payload factory from an android Location, a source
 * id, a timestamp and optional wifi information. The factory call happens inside computeValue, and
 * the pair's tag is null.
 */
package com.dortelor.sdk.payload.creation.builder;

import android.location.Location;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.WifiInfo;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.Iterator;

public class LocationPayloadBuilder extends PayloadBuilder {
    private final AbstractPayloadCreator payloadFactory;
    private final Location location;
    private final String sourceId;
    private final long timestamp;
    @Nullable
    private final WifiInfo context;

    public LocationPayloadBuilder(AbstractPayloadCreator payloadFactory, Location location, String sourceId, long timestamp, @Nullable WifiInfo context) {
        this.payloadFactory = payloadFactory;
        this.location = location;
        this.sourceId = sourceId;
        this.timestamp = timestamp;
        this.context = context;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {

            @Nullable
            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                // All four stored values go to createLocationPayload in the same order each time
                // the value is computed.
                return new Pair<Payload, PayloadTag>(
                        payloadFactory.createLocationPayload(location, sourceId, timestamp, context),
                        null);
            }
        };
    }
}
