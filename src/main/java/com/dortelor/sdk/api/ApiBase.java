/*
 * Holds the context, HTTP client manager, request factory and auth provider that API subclasses
 * use to build requests and turn them into calls.
 */
package com.dortelor.sdk.api;

import android.content.Context;

import com.dortelor.sdk.api.requests.RequestFactory;
import com.dortelor.sdk.authentication.AuthProvider;

public class ApiBase {

    protected final Context context;
    protected final HttpClientManager httpClient;
    protected final RequestFactory requestFactory;
    protected final AuthProvider authProvider;

    /**
     * Package-private, so only classes in this package can call it when subclassing.
     */
    ApiBase(Context context, HttpClientManager httpClient,
            RequestFactory requestFactory, AuthProvider authProvider) {

        this.context = context;
        this.httpClient = httpClient;
        this.requestFactory = requestFactory;
        this.authProvider = authProvider;

    }
}
