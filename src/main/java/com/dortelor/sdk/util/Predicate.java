/*
 * Single-method test that decides whether a given input matches.
 */
package com.dortelor.sdk.util;

public interface Predicate<T> {
    boolean apply(T input);
}
