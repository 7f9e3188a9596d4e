/*
 * Builds the payload sent on reset from the store's current payload id. A null result from the
 * factory becomes an IOException, so callers deal with a single checked failure type.
 */
package com.dortelor.sdk.reset;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.payload.submission.PayloadSubmissionStore;

import java.io.IOException;

public class ResetPayloadCreator {

    private final AbstractPayloadCreator payloadFactory;
    private final PayloadSubmissionStore source;

    public ResetPayloadCreator(PayloadSubmissionStore payloadSubmissionStore, AbstractPayloadCreator payloadFactory) {
        this.source = payloadSubmissionStore;
        this.payloadFactory = payloadFactory;
    }

    Payload createPayload() throws IOException {
        // The id is narrowed to int before it is passed to the factory.
        Payload payload = payloadFactory.create((int) source.getCurrentPayloadId());
        if (payload == null) {
            throw new IOException("Failed to create payload");
        }
        return payload;
    }

}
