package com.dortelor.sdk.authentication;

import com.dortelor.okhttp3.Interceptor;
import com.dortelor.okhttp3.Response;

import java.io.IOException;

/**
 * Drops the stored access token once the server refuses it (401), so it is not sent again.
 */
public class TokenManager implements Interceptor {

    private final TokenStore tokenStore;

    public TokenManager(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            tokenStore.setToken(null);
        }
        return response;
    }
}
