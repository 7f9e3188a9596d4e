package com.dortelor.sdk.threading.executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's work one task at a time on a background thread.
 */
public class TaskExecutor {

    private final ExecutorService executorService =
            Executors.newSingleThreadExecutor(r -> new Thread(r, "Dortelor-tasks"));

    public void post(Runnable runnable) {
        executorService.execute(runnable);
    }
}
