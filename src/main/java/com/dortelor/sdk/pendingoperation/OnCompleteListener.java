package com.dortelor.sdk.pendingoperation;

/**
 * Called on the main thread once the operation has a result or an error.
 */
public interface OnCompleteListener<Result, Error> {
    void onComplete(PendingOperation<Result, Error> operation);
}
