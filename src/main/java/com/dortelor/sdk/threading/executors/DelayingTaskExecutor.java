package com.dortelor.sdk.threading.executors;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The task executor that also runs work after a delay; a delayed runnable not yet run can be
 * cancelled.
 */
public class DelayingTaskExecutor extends TaskExecutor {

    private final ScheduledExecutorService timer =
            Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "Dortelor-timer"));
    private final Map<Runnable, ScheduledFuture<?>> scheduled = new IdentityHashMap<>();

    /**
     * Posts the runnable once delayMs have passed; a runnable scheduled again replaces its
     * earlier schedule.
     */
    public synchronized void schedule(long delayMs, Runnable runnable) {
        cancel(runnable);
        final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        self[0] = timer.schedule(() -> {
            synchronized (DelayingTaskExecutor.this) {
                if (scheduled.get(runnable) != self[0]) {
                    return;
                }
                scheduled.remove(runnable);
            }
            post(runnable);
        }, delayMs, TimeUnit.MILLISECONDS);
        scheduled.put(runnable, self[0]);
    }

    public synchronized void cancel(Runnable runnable) {
        ScheduledFuture<?> future = scheduled.remove(runnable);
        if (future != null) {
            future.cancel(false);
        }
    }
}
