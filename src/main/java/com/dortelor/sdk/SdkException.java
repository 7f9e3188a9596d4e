package com.dortelor.sdk;

/**
 * An error inside the SDK: a value it has no mapping for.
 */
public class SdkException extends RuntimeException {

    public SdkException(String message) {
        super(message);
    }
}
