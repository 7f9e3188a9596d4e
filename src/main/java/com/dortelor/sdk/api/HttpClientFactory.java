package com.dortelor.sdk.api;

import com.dortelor.okhttp3.Dispatcher;
import com.dortelor.sdk.threading.executors.ExecutorProvider;

/**
 * Creates the dispatcher used by the OkHttp3 http client.
 */
public class HttpClientFactory {

    private final ExecutorProvider executor;


    public HttpClientFactory(ExecutorProvider executor) {
        this.executor = executor;
    }

    /**
     * Each call makes a new Dispatcher, so calls queued on it run on the provider's executor
     * service.
     */
    public Dispatcher create() {
        return new Dispatcher(executor.getExecutorService());
    }
}
