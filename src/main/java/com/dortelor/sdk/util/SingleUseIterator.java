/*
 * Iterator yielding exactly one element: the first next() computes it via computeValue, and later
 * calls return null instead of throwing.
 */
package com.dortelor.sdk.util;

import androidx.annotation.Nullable;

import java.util.Iterator;

public abstract class SingleUseIterator<T> implements Iterator<T> {
    private int consumed = 0;

    @Override
    public boolean hasNext() {
        return consumed == 0;
    }

    @Override
    @Nullable
    public T next() {
        if (!hasNext()) {
            return null;
        }

        consumed++;
        return computeValue();
    }

    @Nullable
    protected abstract T computeValue();
}
