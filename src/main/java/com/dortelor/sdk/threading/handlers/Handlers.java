package com.dortelor.sdk.threading.handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks for the app on the main thread.
 */
public final class Handlers {

    private static Handler mainHandler;

    private Handlers() {
    }

    public static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
