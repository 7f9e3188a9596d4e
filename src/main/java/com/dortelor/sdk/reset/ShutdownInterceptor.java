/*
 * An OkHttp interceptor that, while a shutdown flag is set, answers every request with a locally
 * built 500 response, and otherwise passes the request on unchanged. The flag is volatile, so a
 * change made on one thread is seen by the threads running network calls.
 */
package com.dortelor.sdk.reset;

import com.dortelor.okhttp3.Interceptor;
import com.dortelor.okhttp3.MediaType;
import com.dortelor.okhttp3.Protocol;
import com.dortelor.okhttp3.Response;
import com.dortelor.okhttp3.ResponseBody;
import com.dortelor.sdk.authentication.AuthProvider;
import com.dortelor.sdk.util.HostWhitelistInterceptor;

import java.io.IOException;

public class ShutdownInterceptor extends HostWhitelistInterceptor {

    private volatile boolean shutdownInProgress;

    public ShutdownInterceptor(AuthProvider authProvider) {
        super(authProvider);
    }

    public void setShutdownInProgress(boolean inProgress) {
        shutdownInProgress = inProgress;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // While shutting down, answer locally with a 500 instead of hitting the network.
        if (shutdownInProgress) {
            // The built response carries the original request and an empty text/plain body, so
            // callers see an ordinary HTTP failure.
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(500)
                    .message("Shutdown in progress")
                    .body(ResponseBody.create(MediaType.parse("text/plain"), ""))
                    .build();
        }
        // With the flag clear, the request goes on down the chain unmodified.
        return chain.proceed(chain.request());
    }
}
