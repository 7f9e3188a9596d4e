/*
 * Builds calls for two on-demand log endpoints: one fetches unfulfilled requests and one posts a
 * fulfillment payload. Both return unexecuted calls from the shared client manager, and these fail
 * at once after shutdown.
 */
package com.dortelor.sdk.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortelor.okhttp3.Call;
import com.dortelor.okhttp3.Request;
import com.dortelor.sdk.api.requests.RequestFactory;
import com.dortelor.sdk.authentication.AuthProvider;

import payloads.LogRequestFulfillment;

public class OnDemandLogsApi extends ApiBase {

    public OnDemandLogsApi(Context context, HttpClientManager httpClient,
                           RequestFactory requestFactory, AuthProvider authProvider) {
        super(context, httpClient, requestFactory, authProvider);
    }

    @NonNull
    public Call getUnfulfilledRequests() {
        // Built without a body, unlike fulfillRequest; RequestFactory decides the HTTP method.
        Request httpRequest = requestFactory.createRequest("sdk/on-demand-logs/unfulfilled-requests");
        return httpClient.newCall(httpRequest);
    }

    @NonNull
    public Call fulfillRequest(LogRequestFulfillment fulfilledRequest) {
        Request httpRequest = requestFactory.createBodyRequest("sdk/on-demand-logs/fulfill-request", fulfilledRequest, true);
        return httpClient.newCall(httpRequest);
    }

}
