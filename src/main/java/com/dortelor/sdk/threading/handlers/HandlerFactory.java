package com.dortelor.sdk.threading.handlers;

public class HandlerFactory {

    private int count = 0;

    public synchronized SdkHandler createHandler() {
        return new SdkHandler("Dortelor-handler-" + (++count));
    }
}
