/*
 * Supplies version 1 and path speedlimits to ApiServiceBase and passes the context, client
 * manager, request factory and auth provider through unchanged.
 */
package com.dortelor.sdk.api;

import android.content.Context;

import com.dortelor.sdk.api.requests.RequestFactory;
import com.dortelor.sdk.authentication.AuthProvider;

public class SpeedLimitsApi extends ApiServiceBase {

    public SpeedLimitsApi(Context context, HttpClientManager httpClient,
                          RequestFactory requestFactory, AuthProvider authProvider) {
        super(context, httpClient, requestFactory, authProvider);
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getPath() {
        return "speedlimits";
    }
}
