/*
 * Sends the outcome of an SDK reset to at most one consumer: either a callback, run later through
 * Handlers.post, or a pending operation, completed directly on the calling thread. Each
 * constructor sets only one of the two fields, so the constructor used picks the route. Failures
 * check the callback first and success checks the pending operation first, but with only one field
 * set the order changes nothing.
 */
package com.dortelor.sdk.reset;

import androidx.annotation.Nullable;

import com.dortelor.sdk.InitState;
import com.dortelor.sdk.ResetCallback;
import com.dortelor.sdk.pendingoperation.ResultPendingOperation;
import com.dortelor.sdk.threading.handlers.Handlers;

public class ResetController {

    @Nullable
    private ResultPendingOperation<ResetResult, ResetError> pendingOperation = null;
    @Nullable private ResetCallback callback = null;

    public ResetController(@Nullable ResetCallback callback) {
        this.callback = callback;
    }

    public ResetController(@Nullable ResultPendingOperation<ResetResult, ResetError> pendingOperation) {
        this.pendingOperation = pendingOperation;
    }

    /**
     * The cause is kept only in the ResetError for the pending operation; the callback path passes
     * on just the mapped reason.
     */
    public void reportFailure(final ResetFailureReason reason, @Nullable final Throwable cause) {
        if (callback != null) {
            Handlers.post(() -> notifyFailure(reason));
        } else if (pendingOperation != null) {
            pendingOperation.fail(new ResetError(reason, cause));
        }
    }

    private void notifyFailure(ResetFailureReason reason) {
        callback.onResetFailure(mapFailureReason(reason));
    }

    /**
     * The two in-progress reasons keep their names; every other reason falls through the switch
     * and becomes EXCEPTION_OR_ERROR.
     */
    private ResetCallback.ResetFailureReason mapFailureReason(ResetFailureReason reason) {
        switch (reason) {
            case SDK_INIT_IN_PROGRESS:
                return ResetCallback.ResetFailureReason.SDK_INIT_IN_PROGRESS;
            case SDK_RESET_IN_PROGRESS:
                return ResetCallback.ResetFailureReason.SDK_RESET_IN_PROGRESS;
        }
        return ResetCallback.ResetFailureReason.EXCEPTION_OR_ERROR;
    }

    public void onInitState(InitState state) {
        if (pendingOperation != null) {
            // Only the pending operation gets the InitState, wrapped in a ResetResult; the
            // callback gets a bare success signal.
            pendingOperation.succeed(new ResetResult(state));
        } else if (callback != null) {
            Handlers.post(() -> notifySuccess());
        }
    }

    private void notifySuccess() {
        callback.onResetSuccess();
    }


}
