/*
 * Wraps one HandlerThread named after the handler, which getHandler starts on its first call and
 * reuses afterward. quit, called from HandlerFactory.stopThread, ends the looper once its queued
 * messages are done.
 */
package com.dortelor.sdk.threading.handlers;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A handler on its own background thread, started when first asked for.
 */
public class SdkHandler {

    private final String name;
    private HandlerThread thread;
    private Handler handler;

    SdkHandler(String name) {
        this.name = name;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    synchronized void quit() {
        // A handler never asked for has no thread, so there is nothing to quit.
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
