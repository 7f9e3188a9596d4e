package com.dortelor.sdk.authentication;

import androidx.annotation.Nullable;

import com.dortelor.okhttp3.Interceptor;
import com.dortelor.okhttp3.Request;
import com.dortelor.okhttp3.Response;
import com.dortelor.sdk.util.HostWhitelistInterceptor;
import com.dortelor.sdk.util.KeyValueStore;

import java.io.IOException;

/**
 * Keeps the SDK's access token and, as a network interceptor, sends it with each request to a
 * whitelisted host that carries no Authorization header of its own (uploads to other hosts go
 * without it).
 */
public class TokenStore extends HostWhitelistInterceptor {

    static final String KEY_ACCESS_TOKEN = "access_token";
    static final String KEY_REFRESH_TOKEN = "refresh_token";

    private final KeyValueStore store;

    public TokenStore(KeyValueStore store, AuthProvider authProvider) {
        super(authProvider);
        this.store = store;
    }

    @Nullable
    public String getToken() {
        return store.getString(KEY_ACCESS_TOKEN);
    }

    public void setToken(@Nullable String token) {
        store.putString(KEY_ACCESS_TOKEN, token);
    }

    @Nullable
    public String getRefreshToken() {
        return store.getString(KEY_REFRESH_TOKEN);
    }

    public void setRefreshToken(@Nullable String refreshToken) {
        store.putString(KEY_REFRESH_TOKEN, refreshToken);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = getToken();
        if (token == null || request.header("Authorization") != null || !isHostWhitelisted(request)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
    }
}
