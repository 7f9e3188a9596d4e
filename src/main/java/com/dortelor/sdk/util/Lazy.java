package com.dortelor.sdk.util;

/**
 * A value built by create() on the first get(), then kept.
 */
public abstract class Lazy<T> {

    private T value;
    private boolean created;

    protected abstract T create();

    public synchronized T get() {
        if (!created) {
            value = create();
            created = true;
        }
        return value;
    }
}
