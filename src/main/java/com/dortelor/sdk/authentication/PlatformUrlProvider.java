package com.dortelor.sdk.authentication;

import com.dortelor.okhttp3.HttpUrl;

/**
 * Where the SDK's API server is: the base URL that the endpoint paths (auth/token, ...) are
 * resolved against. It is set by the system property {@value #API_URL_PROPERTY}; without it the
 * SDK has no server and its requests fail.
 */
public class PlatformUrlProvider {

    public static final String API_URL_PROPERTY = "dortelor.api.url";

    public HttpUrl getPlatformUrl() {
        String url = System.getProperty(API_URL_PROPERTY);
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalStateException("No API server set (" + API_URL_PROPERTY + ")");
        }
        return parsed;
    }
}
