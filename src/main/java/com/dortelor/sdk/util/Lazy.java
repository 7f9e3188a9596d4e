package com.dortelor.sdk.util;

/**
 * A value built by create() on the first get(), then kept.
 */
public abstract class Lazy<T> extends CachedValue<T> {

    protected abstract T create();

    @Override
    protected T compute() {
        return create();
    }
}
