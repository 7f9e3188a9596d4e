/*
 * Supplies version 3 and path venues to ApiServiceBase and passes the context, client manager,
 * request factory and auth provider through unchanged.
 */
package com.dortelor.sdk.api;

import android.content.Context;

import com.dortelor.sdk.api.requests.RequestFactory;
import com.dortelor.sdk.authentication.AuthProvider;

public class VenuesApi extends ApiServiceBase {

    public VenuesApi(Context context, HttpClientManager httpClient,
                     RequestFactory requestFactory, AuthProvider authProvider) {
        super(context, httpClient, requestFactory, authProvider);
    }

    @Override
    public int getVersion() {
        return 3;
    }

    @Override
    public String getPath() {
        return "venues";
    }
}
