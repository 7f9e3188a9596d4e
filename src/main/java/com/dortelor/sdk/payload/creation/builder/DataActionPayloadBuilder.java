/*
 * Turns a metadata action event into a data-action payload. The event's action code is mapped to
 * ADD or REMOVE, and the factory builds the payload with the event's own source id. For any other
 * code, computeValue returns null and no payload is built.
 */
package com.dortelor.sdk.payload.creation.builder;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.MetadataEvent;
import com.dortelor.core.model.thrift.DataAction;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.Iterator;

public class DataActionPayloadBuilder extends PayloadBuilder {

    private final long timestamp;
    private final MetadataEvent actionEvent;
    private final AbstractPayloadCreator payloadFactory;

    public DataActionPayloadBuilder(AbstractPayloadCreator payloadFactory,
                                    long timestamp,
                                    MetadataEvent actionEvent) {
        this.timestamp = timestamp;
        this.actionEvent = actionEvent;
        this.payloadFactory = payloadFactory;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {
            @Nullable
            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                DataAction action = toDataAction(actionEvent.actionCode);
                if (action == null) {
                    // Unknown action codes end here before the factory is called.
                    return null;
                }

                return new Pair<Payload, PayloadTag>(
                        payloadFactory.createDataActionPayload(timestamp, actionEvent.sourceId, action),
                        null);
            }
        };
    }

    @Nullable
    private DataAction toDataAction(byte actionCode) {
        // Code 1 gives ADD and code 2 gives REMOVE; every other value, such as 0 or 3, gives null.
        switch (actionCode) {
            case 1:
                return DataAction.ADD;
            case 2:
                return DataAction.REMOVE;
            default:
                return null;
        }
    }
}
