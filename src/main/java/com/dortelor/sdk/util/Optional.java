/*
 * Holds one value that may be absent; of() maps null to a single shared empty instance, and get()
 * throws when nothing is held.
 */
package com.dortelor.sdk.util;

import androidx.annotation.Nullable;

import java.util.NoSuchElementException;

/**
 * A value that may be absent.
 */
public final class Optional<T> {

    /**
     * The only empty instance: holding no value, it serves every type parameter.
     */
    private static final Optional<?> EMPTY = new Optional<>(null);

    @Nullable
    private final T value;

    private Optional(@Nullable T value) {
        this.value = value;
    }

    /**
     * A null value gives the empty Optional.
     */
    public static <T> Optional<T> of(@Nullable T value) {
        return value == null ? empty() : new Optional<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    public boolean isPresent() {
        return value != null;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public T get() {
        if (value == null) {
            // Reached by get() on any empty instance, including one from of(null).
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
}
