package com.dortelor.sdk.threading.executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's pool for work that may block, such as network calls.
 */
public class ExecutorProvider {

    private final ExecutorService executorService =
            Executors.newCachedThreadPool(r -> new Thread(r, "Dortelor-io"));

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
