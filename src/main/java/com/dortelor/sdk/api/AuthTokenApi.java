/*
 * Builds a request with a body for the auth/token endpoint and returns an unexecuted call from the
 * shared client manager, which the caller must execute or enqueue.
 */
package com.dortelor.sdk.api;

import android.content.Context;

import com.dortelor.okhttp3.Call;
import com.dortelor.okhttp3.Request;
import com.dortelor.sdk.api.requests.RequestFactory;
import com.dortelor.sdk.authentication.AuthProvider;

import payloads.AuthTokenRequest;

public class AuthTokenApi extends ApiBase {

    public AuthTokenApi(Context context, HttpClientManager httpClient,
                        RequestFactory requestFactory, AuthProvider authProvider) {
        super(context, httpClient, requestFactory, authProvider);
    }

    public Call requestAuthToken(AuthTokenRequest request) {
        Request httpRequest = requestFactory.createBodyRequest("auth/token", request, true);
        // After the manager has shut down, this call fails without reaching the network.
        return httpClient.newCall(httpRequest);
    }
}
