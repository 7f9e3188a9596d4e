package com.dortelor.sdk.killswitch;

import com.dortelor.okhttp3.Interceptor;
import com.dortelor.okhttp3.Response;
import com.dortelor.sdk.Dortelor;
import com.dortelor.sdk.util.KeyValueStore;

import java.io.IOException;

/**
 * The server turns the SDK's traffic off by answering 410 (Gone); from then on, requests fail
 * with an IOException before they are sent. As a network interceptor it may not answer in the
 * server's place.
 */
public class KillSwitch implements Interceptor {

    static final String KEY_ACTIVE = "killswitch_active";
    private static final int GONE = 410;

    private final KeyValueStore store;

    public KillSwitch(KeyValueStore store) {
        this.store = store;
    }

    public boolean isActive() {
        return store.getBoolean(KEY_ACTIVE, false);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (isActive()) {
            throw new IOException("Kill switch active");
        }
        Response response = chain.proceed(chain.request());
        if (response.code() == GONE) {
            store.putBoolean(KEY_ACTIVE, true);
            Dortelor.onKillswitchActivated();
        }
        return response;
    }
}
