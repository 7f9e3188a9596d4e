/*
 * Describes a failed reset with a reason and an optional throwable that caused it.
 */
package com.dortelor.sdk.reset;

import androidx.annotation.Nullable;

public class ResetError {

    private final ResetFailureReason reason;
    @Nullable private final Throwable cause;

    public ResetError(ResetFailureReason reason, @Nullable Throwable cause) {
        this.reason = reason;
        this.cause = cause;
    }

    public ResetFailureReason getReason() {
        return reason;
    }

    @Nullable
    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        // With no cause this prints, for example, ResetError{EXCEPTION_OR_ERROR}. Otherwise ", "
        // and the cause follow the reason.
        return "ResetError{" + reason + (cause == null ? "" : ", " + cause) + "}";
    }
}
