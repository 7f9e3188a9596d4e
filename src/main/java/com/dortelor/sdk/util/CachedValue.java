package com.dortelor.sdk.util;

/**
 * A value computed on first use and kept until it is set or invalidated.
 */
public abstract class CachedValue<T> {

    private T value;
    private boolean valid;

    protected abstract T compute();

    public synchronized T get() {
        if (!valid) {
            value = compute();
            valid = true;
        }
        return value;
    }

    public synchronized void set(T newValue) {
        value = newValue;
        valid = true;
    }

    /**
     * The next get() computes the value anew.
     */
    public synchronized void invalidate() {
        valid = false;
        value = null;
    }
}
