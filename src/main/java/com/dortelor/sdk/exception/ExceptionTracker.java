package com.dortelor.sdk.exception;

/**
 * Tells kinds of exceptions apart, so that a store reports a new kind at once and a repeated
 * one at a limited rate.
 */
public class ExceptionTracker {

    /**
     * An exception's kind: its class and where it was thrown, its message left out, so the same
     * failure with other values counts as one kind.
     */
    public String getFingerprint(Throwable e) {
        StackTraceElement[] trace = e.getStackTrace();
        return e.getClass().getName() + (trace.length > 0 ? "@" + trace[0] : "");
    }
}
