/*
 * Requests a signed logs URL for a given id by sending a request with a body and enqueuing it, so
 * the answer arrives asynchronously through the callback.
 */
package com.dortelor.sdk.api;

import android.content.Context;

import com.dortelor.okhttp3.Call;
import com.dortelor.okhttp3.Callback;
import com.dortelor.okhttp3.Request;
import com.dortelor.sdk.api.requests.RequestFactory;
import com.dortelor.sdk.api.requests.SignedLogsRequest;
import com.dortelor.sdk.authentication.AuthProvider;

public class SignedLogsApi extends ApiBase {

    public SignedLogsApi(Context context, HttpClientManager httpClient,
                         RequestFactory requestFactory, AuthProvider authProvider) {
        super(context, httpClient, requestFactory, authProvider);
    }

    public void requestSignedLogsUrl(String signedLogsId, Callback callback) {
        Request request = requestFactory.createBodyRequest(
                "sdk/signed-logs-url", new SignedLogsRequest(signedLogsId), true);
        Call call = httpClient.newCall(request);
        // After shutdown, the callback's onFailure runs immediately on this thread.
        call.enqueue(callback);
    }

}
