package com.dortelor.sdk.util;

import java.util.concurrent.Semaphore;

/**
 * A lock for the init state (acquire/release) and a gate that waiting threads pass once it is
 * opened by signalAll; once open it stays open.
 */
public class ThreadGate {

    private final Semaphore mutex = new Semaphore(1);
    private boolean open = false;

    public void acquire() throws InterruptedException {
        mutex.acquire();
    }

    public void release() {
        mutex.release();
    }

    public synchronized void await() throws InterruptedException {
        while (!open) {
            wait();
        }
    }

    public synchronized void signalAll() {
        open = true;
        notifyAll();
    }
}
