package com.dortelor.sdk.pendingoperation;

/**
 * The result or error is set from outside through succeed or fail.
 */
public class ResultPendingOperation<Result, Error> extends PendingOperation<Result, Error> {

    /**
     * Marks this operation as failed.
     *
     * @param error the error.
     */
    public synchronized void fail(Error error) {
        // fail and succeed lock the same instance, so they never run at the same time.
        completeOperationWithError(error);
    }

    /**
     * Marks this operation as succeeded.
     *
     * @param result the result.
     */
    public synchronized void succeed(Result result) {
        completeOperationWithResult(result);
    }

    /**
     * Sets {@link #mInvokeListenersOnlyIfSdkIsInitialized} to false.
     */
    public void disableSdkInitCheck() {
        mInvokeListenersOnlyIfSdkIsInitialized = false;
    }
}
