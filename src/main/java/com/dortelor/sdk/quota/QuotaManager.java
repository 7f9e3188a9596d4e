/*
 * Network interceptor with one piece of shared state: the time until which requests are blocked.
 * Before each request it checks that time under the lock. After a 429 answer it sets that time
 * from Retry-After.
 */
package com.dortelor.sdk.quota;

import com.dortelor.okhttp3.Interceptor;
import com.dortelor.okhttp3.MediaType;
import com.dortelor.okhttp3.Protocol;
import com.dortelor.okhttp3.Response;
import com.dortelor.okhttp3.ResponseBody;
import com.dortelor.sdk.util.Clock;

import java.io.IOException;

/**
 * Keeps the SDK within the server's request quota: after a 429 answer, requests are answered
 * locally with 429 until the server's Retry-After (seconds, 60 when absent) has passed.
 */
public class QuotaManager implements Interceptor {

    private static final int TOO_MANY_REQUESTS = 429;

    private final Clock clock;
    private long blockedUntil;

    public QuotaManager(Clock clock) {
        this.clock = clock;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The lock covers only blockedUntil. The network call below runs outside it, so concurrent
        // requests are not serialized.
        synchronized (this) {
            if (clock.now() < blockedUntil) {
                // Built locally, this answer never reaches the server. It carries a 429 code and
                // an empty text body.
                return new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(TOO_MANY_REQUESTS)
                        .message("Quota exceeded")
                        .body(ResponseBody.create(MediaType.parse("text/plain"), ""))
                        .build();
            }
        }
        Response response = chain.proceed(chain.request());
        if (response.code() == TOO_MANY_REQUESTS) {
            long seconds;
            try {
                // Retry-After is read as whole seconds. A date value or any other non-number falls
                // back to 60. For example, "120" blocks requests for 120000 ms.
                seconds = Long.parseLong(response.header("Retry-After", "60").trim());
            } catch (NumberFormatException e) {
                seconds = 60;
            }
            synchronized (this) {
                // The block is counted from when the answer arrives. A later 429 overwrites it,
                // which can also shorten it.
                blockedUntil = clock.now() + seconds * 1000;
            }
        }
        return response;
    }
}
