/*
 * Owns one OkHttp client, built in the constructor with the SDK's interceptors and a dispatcher
 * from the factory, and hands out calls from it. shutdown cancels every call, waits until none are
 * running or the timeout passes, and then sets a flag so newCall returns ShutdownCall stubs that
 * fail without network access. resume clears that flag and the shutdown interceptor's state.
 * newCall, resume and shutdown synchronize on the manager, so newCall blocks while a shutdown is
 * still waiting.
 */
package com.dortelor.sdk.api;

import com.dortelor.okhttp3.Call;
import com.dortelor.okhttp3.Callback;
import com.dortelor.okhttp3.MediaType;
import com.dortelor.okhttp3.OkHttpClient;
import com.dortelor.okhttp3.Protocol;
import com.dortelor.okhttp3.Request;
import com.dortelor.okhttp3.Response;
import com.dortelor.okhttp3.ResponseBody;
import com.dortelor.okhttp3.logging.HttpLoggingInterceptor;
import com.dortelor.okio.Timeout;
import com.dortelor.sdk.authentication.TokenManager;
import com.dortelor.sdk.authentication.TokenStore;
import com.dortelor.sdk.killswitch.KillSwitch;
import com.dortelor.sdk.quota.QuotaManager;
import com.dortelor.sdk.reset.ShutdownInterceptor;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.LifecycleBase;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Creates calls on the OkHttp3 client and shuts the client down.
 */
public class HttpClientManager {

    private final QuotaManager quotaManager;
    private final ShutdownInterceptor resetManager;
    private final TokenManager tokenManager;
    private final TokenStore tokenStore;
    private final KillSwitch killSwitch;
    private final Clock clock;
    /**
     * shutdown holds this object's monitor while it polls the running-call count in 10 ms waits.
     */
    private final HttpClientBase requestsLock;
    private final HttpClientFactory clientFactory;
    private final HttpLoggingInterceptor loggingInterceptor;

    private OkHttpClient okHttpClient;
    /**
     * Set only after the wait ends; during the wait, newCall is held off by synchronization, not
     * by this flag.
     */
    private boolean shutdown = false;

    public HttpClientManager(TokenManager tokenManager, TokenStore tokenStore,
                             KillSwitch killSwitch, QuotaManager quotaManager,
                             ShutdownInterceptor resetManager, Clock clock,
                             HttpClientFactory clientFactory, HttpClientBase requestsLock,
                             HttpLogger loggerInterceptor) {
        this.tokenManager = tokenManager;
        this.tokenStore = tokenStore;
        this.killSwitch = killSwitch;
        this.quotaManager = quotaManager;
        this.resetManager = resetManager;
        this.clock = clock;
        this.clientFactory = clientFactory;
        this.requestsLock = requestsLock;
        // BASIC logs request lines and response status with sizes, but no headers or bodies.
        this.loggingInterceptor = new HttpLoggingInterceptor(loggerInterceptor);
        this.loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        okHttpClient = buildClient();
    }


    /**
     * Returns a new Call for the request. Once the client is shut down, the returned call
     * fails right away.
     *
     * @param baseRequest Request to execute.
     * @return Call object.
     */
    public synchronized Call newCall(Request baseRequest) {
        if (shutdown) {
            // Wraps the same Request; execute returns a 500 response and enqueue reports an
            // IOException at once.
            return new ShutdownCall(baseRequest);
        }
        return okHttpClient.newCall(baseRequest);
    }

    public synchronized void resume() {
        // Undoes both flags set by shutdown; the same client is reused because it was never
        // closed.
        resetManager.setShutdownInProgress(false);
        shutdown = false;
    }

    private synchronized OkHttpClient buildClient() {
        // Application interceptors run in the order added (token manager, shutdown interceptor,
        // quota manager, logger). Network interceptors (token store, kill switch) run after them,
        // once per network attempt.
        return new OkHttpClient.Builder()
                .dispatcher(clientFactory.create())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .followSslRedirects(false)
                .addInterceptor(tokenManager)
                .addInterceptor(resetManager)
                .addNetworkInterceptor(tokenStore)
                .addNetworkInterceptor(killSwitch)
                .addInterceptor(quotaManager)
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(false)
                .build();
    }

    /**
     * Shut down all active HTTP requests.
     *
     * @param idleTimeout maximum time, as measured by the clock, to wait for running calls.
     */
    public synchronized void shutdown(long idleTimeout) {
        // A repeated call returns at once without waiting again.
        if (shutdown) {
            return;
        }

        resetManager.setShutdownInProgress(true);
        // cancelAll cancels both queued and running calls; running calls may take time to stop,
        // hence the wait below.
        okHttpClient.dispatcher().cancelAll();

        long shutdownStart = clock.now();
        // Wait until no calls are running, or until idleTimeout has passed.
        synchronized (requestsLock) {
            // Example: with idleTimeout 500, each pass waits about 10 ms, and the loop stops once
            // more than 500 clock units have passed since shutdownStart.
            while (okHttpClient.dispatcher().runningCallsCount() > 0) {
                if (!waitStep(shutdownStart, idleTimeout)) {
                    break;
                }
            }
        }
        // Reached after calls finish, after a timeout or after an interrupt, so some calls may
        // still be running.
        shutdown = true;
    }

    /**
     * Returns false to end the wait when interrupted (restoring the interrupt flag) or when the
     * elapsed time exceeds idleTimeout.
     */
    private boolean waitStep(long shutdownStart, long idleTimeout) {
        try {
            requestsLock.waitFor(10, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        return clock.now() - shutdownStart <= idleTimeout;
    }

    /**
     * A Call used after shutdown that never reaches the network; it reports itself as neither
     * executed nor canceled.
     */
    static class ShutdownCall implements Call {

        private Request request;

        public ShutdownCall(Request request) {
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response execute() throws IOException {
            // Synthetic 500 with an empty text/plain body; Response.Builder requires a protocol,
            // hence HTTP_2.
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_2)
                    .code(500)
                    .message("HttpClient is shutting down")
                    .body(ResponseBody.create(MediaType.parse("text/plain"), ""))
                    .build();
        }

        @Override
        public void enqueue(Callback callback) {
            // The failure runs on the calling thread before enqueue returns, not on the
            // dispatcher.
            callback.onFailure(this, new IOException("HttpClient is shutting down"));
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isExecuted() {
            return false;
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Call clone() {
            return new ShutdownCall(request);
        }

        @Override
        public Timeout timeout() {
            return new Timeout();
        }
    }

    /**
     * Synchronization object for locking HTTP requests when shutting down HTTP client.
     */
    public static class HttpClientBase extends LifecycleBase {
    }
}
