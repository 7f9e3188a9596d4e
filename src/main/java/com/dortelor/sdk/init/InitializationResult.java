/*
 * Reports the outcome of initialization. A success carries neither a reason nor a throwable; a
 * failure carries a FailureReason and, optionally, the throwable behind it.
 */
package com.dortelor.sdk.init;

import androidx.annotation.Nullable;

/**
 * What Dortelor.initialize answers.
 */
public class InitializationResult {

    public enum FailureReason {
        INVALID_CONTEXT,
        EXCEPTION_OR_ERROR
    }

    @Nullable private final FailureReason failureReason;
    @Nullable private final Throwable throwable;

    private InitializationResult(@Nullable FailureReason failureReason, @Nullable Throwable throwable) {
        this.failureReason = failureReason;
        this.throwable = throwable;
    }

    public static InitializationResult success() {
        return new InitializationResult(null, null);
    }

    public static InitializationResult failure(FailureReason reason, @Nullable Throwable throwable) {
        // The throwable may be null, for a failure that no exception caused.
        return new InitializationResult(reason, throwable);
    }

    public boolean isSuccessful() {
        // Decided by the reason alone: failure(reason, null) is still unsuccessful.
        return failureReason == null;
    }

    @Nullable
    public FailureReason getFailureReason() {
        return failureReason;
    }

    @Nullable
    public Throwable getThrowable() {
        return throwable;
    }
}
