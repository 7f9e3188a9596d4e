package com.dortelor.sdk.util;

import com.dortelor.okhttp3.Interceptor;
import com.dortelor.okhttp3.Response;
import com.dortelor.okhttp3.Request;
import com.dortelor.sdk.authentication.AuthProvider;

import java.io.IOException;

public abstract class HostWhitelistInterceptor implements Interceptor {
    private final AuthProvider whitelist;

    public HostWhitelistInterceptor(AuthProvider whitelist) {
        this.whitelist = whitelist;
    }

    @Override
    public abstract Response intercept(Interceptor.Chain chain) throws IOException;

    /**
     * Checks the value from request.url().host() for exact membership in the AuthProvider's whitelisted
     * hosts. Any value not in that collection gives false.
     */
    protected boolean isHostWhitelisted(Request request) {
        return this.whitelist.getWhitelistedHosts().contains(request.url().host());
    }

}
