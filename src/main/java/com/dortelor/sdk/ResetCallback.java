package com.dortelor.sdk;

/**
 * Told, on the main thread, how a reset ended.
 */
public interface ResetCallback {

    enum ResetFailureReason {
        SDK_INIT_IN_PROGRESS,
        SDK_RESET_IN_PROGRESS,
        EXCEPTION_OR_ERROR
    }

    void onResetSuccess();

    void onResetFailure(ResetFailureReason reason);
}
