/*
 * Builds the reset payload, checks it against configuration and upload policy, and if it passes,
 * sends it asynchronously over a client it builds for that send. Control runs from
 * submitResetPayload through the creator, then isSubmittable, then send, which serializes the
 * payload and enqueues the call. Every failure is logged and goes no further, so callers learn
 * nothing about the outcome.
 */
package com.dortelor.sdk.reset;

import androidx.annotation.NonNull;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.okhttp3.Call;
import com.dortelor.okhttp3.Callback;
import com.dortelor.okhttp3.OkHttpClient;
import com.dortelor.okhttp3.Request;
import com.dortelor.okhttp3.Response;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.TransmittableDataType;
import com.dortelor.sdk.api.ApiRequestFactory;
import com.dortelor.sdk.configuration.ConfigurationManager;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.payload.submission.PayloadTypeFilter;
import com.dortelor.sdk.payload.submission.UploadPolicy;
import com.dortelor.sdk.util.Optional;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@InjectUsing(componentName = "SDKResetPayloadSubmitter")
public class ResetPayloadSubmitter {
    private final EventSource payloadSerializer;
    private final AbstractPayloadCreator payloadEncoder;
    private final ResetPayloadCreator payloadCreator;
    private final ConfigurationManager configurationManager;
    private final ApiRequestFactory api;
    private final PayloadTypeFilter dataTypeFilter;
    private final TaggedLogger logger;
    private final UploadPolicy uploadPolicy;

    public ResetPayloadSubmitter(TaggedLogger logger, ApiRequestFactory api, EventSource payloadSerializer,
                                 AbstractPayloadCreator payloadEncoder, ResetPayloadCreator payloadCreator,
                                 UploadPolicy uploadPolicy, PayloadTypeFilter dataTypeFilter,
                                 ConfigurationManager configurationManager) {
        this.logger = logger;
        this.api = api;
        this.payloadSerializer = payloadSerializer;
        this.payloadEncoder = payloadEncoder;
        this.configurationManager = configurationManager;
        this.payloadCreator = payloadCreator;
        this.dataTypeFilter = dataTypeFilter;
        this.uploadPolicy = uploadPolicy;
    }

    /**
     * IOExceptions from payload creation, serialization or request building are caught here;
     * network failures arrive later in the enqueued callback, because enqueue returns at once.
     */
    void submitResetPayload() {
        try {
            Payload payload = payloadCreator.createPayload();
            if (isSubmittable(payload)) {
                send(payload);
            }
        } catch (IOException e) {
            logger.logException(e, "Failed to submit SDK reset payload.");
        }
    }

    /**
     * A payload with no data type key is rejected before configuration or upload policy is
     * consulted; the && chain short-circuits left to right.
     */
    private boolean isSubmittable(Payload payload) {
        Optional<String> optStateKey = payloadEncoder.getDataTypeKey(payload);
        return optStateKey.isPresent() && isDataTypeAllowed(optStateKey.get())
                && isUploadAllowed(optStateKey.get());
    }

    private boolean isUploadAllowed(String key) {
        return uploadPolicy.isUploadAllowed(key);
    }

    private boolean isDataTypeAllowed(String s) {
        Set<TransmittableDataType> allowedTypes = configurationManager.getTransmittableDataTypes();
        // ALL allows every key, so the filter is skipped; otherwise the key must be among those
        // the filter derives from the configured types.
        if (allowedTypes.contains(TransmittableDataType.ALL)) {
            return true;
        }
        return dataTypeFilter.getAllowedKeys(allowedTypes).contains(s);
    }

    /**
     * A new client is built for each send, with 60-second connect, read and write timeouts, and it
     * does not follow redirects that switch between HTTP and HTTPS.
     */
    private OkHttpClient buildHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .followSslRedirects(false)
                .build();
    }

    private void send(Payload payload) throws IOException {
        InputStream payloadStream = payloadSerializer.serialize(payload);
        Request request = api.createPayloadRequest(payloadStream, false, true, "0.10.27", (byte) 24);

        Call call = buildHttpClient().newCall(request);
        // The callbacks run on an OkHttp thread after send has returned.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                logger.logException(e, "Failed to submit reset payload.");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // A send counts as successful only with a 2xx status and a body containing
                    // "_rs"; any other response is logged using the response's string form, not
                    // its body.
                    if (response.isSuccessful() && response.body().string().contains("_rs")) {
                        return;
                    }
                    logger.warn("Failed to submit reset payload. Response: %s", response.toString());
                } finally {
                    // The finally block closes the response on every path, including the early
                    // return and an exception from reading the body.
                    response.close();
                }
            }
        });
    }
}
