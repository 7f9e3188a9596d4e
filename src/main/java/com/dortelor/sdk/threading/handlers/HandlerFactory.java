/*
 * Hands out SdkHandlers: numbered ones, new on each call, and named ones kept in a map until
 * stopThread quits and forgets them. Each method locks the factory, so concurrent callers never
 * get two handlers for one name.
 */
package com.dortelor.sdk.threading.handlers;

import java.util.HashMap;
import java.util.Map;

public class HandlerFactory {

    private int count = 0;
    private final Map<String, SdkHandler> namedThreads = new HashMap<>();

    public synchronized SdkHandler createHandler() {
        // The count is incremented first, so names start at Dortelor-handler-1. These handlers are
        // not kept, and stopThread cannot reach them.
        return new SdkHandler("Dortelor-handler-" + (++count));
    }

    /**
     * The handler thread of this name, started on first use and kept until stopThread.
     */
    public synchronized SdkHandler getOrCreateThread(String name) {
        SdkHandler handler = namedThreads.get(name);
        if (handler == null) {
            handler = new SdkHandler(name);
            namedThreads.put(name, handler);
        }
        return handler;
    }

    public synchronized void stopThread(String name) {
        SdkHandler handler = namedThreads.remove(name);
        if (handler != null) {
            handler.quit();
        }
    }
}
