package com.dortelor.sdk.killswitch;

import com.dortelor.okhttp3.Interceptor;
import com.dortelor.okhttp3.MediaType;
import com.dortelor.okhttp3.Protocol;
import com.dortelor.okhttp3.Response;
import com.dortelor.okhttp3.ResponseBody;
import com.dortelor.sdk.util.KeyValueStore;

import java.io.IOException;

/**
 * The server turns the SDK's traffic off by answering 410 (Gone); from then on, requests are
 * answered locally with 410 and never reach the network.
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
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(GONE)
                    .message("Kill switch active")
                    .body(ResponseBody.create(MediaType.parse("text/plain"), ""))
                    .build();
        }
        Response response = chain.proceed(chain.request());
        if (response.code() == GONE) {
            store.putBoolean(KEY_ACTIVE, true);
        }
        return response;
    }
}
