/*
 * The possible reasons reported in a ResetError.
 */
package com.dortelor.sdk.reset;

public enum ResetFailureReason {
    SDK_INIT_IN_PROGRESS,
    SDK_RESET_IN_PROGRESS,
    EXCEPTION_OR_ERROR
}
