package com.dortelor.sdk;

/**
 * Whether the SDK is initialized, as reported to the app.
 */
public enum InitState {
    INITIALIZED,
    NOT_INITIALIZED
}
