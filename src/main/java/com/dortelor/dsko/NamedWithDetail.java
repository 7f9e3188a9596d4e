package com.dortelor.dsko;

/**
 * An object with a name and a detail.
 */
public interface NamedWithDetail extends Named {
    @Override
    String getName();

    /**
     * Adds an InferenceError detail to the name inherited from Named.
     */
    InferenceError getDetail();
}
