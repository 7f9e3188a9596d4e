/*
 * Holds the one outcome of an asynchronous SDK call under a lock. The first call to
 * completeOperationWithResult or completeOperationWithError wins, and later ones are ignored.
 * Listeners that were queued before completion are drained at completion, and those added
 * afterwards are notified at once. Each notification is posted through Handlers and checks the SDK
 * state when it runs.
 */
package com.dortelor.sdk.pendingoperation;

import androidx.annotation.Nullable;

import com.dortelor.sdk.init.InitStateBase;
import com.dortelor.sdk.threading.handlers.Handlers;

import java.util.ArrayList;
import java.util.List;

/**
 * An SDK call that completes later, with a result or an error. Listeners run on the main thread,
 * each once, whether added before or after completion; by default only while the SDK is
 * initialized.
 */
public class PendingOperation<Result, Error> {

    /**
     * Subclasses can clear this so that their listeners run even when the SDK is not started or
     * running.
     */
    protected boolean mInvokeListenersOnlyIfSdkIsInitialized = true;

    private final List<OnCompleteListener<Result, Error>> listeners = new ArrayList<>();
    private boolean complete = false;
    @Nullable private Result result;
    @Nullable private Error error;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        // Success means only that the error is null. So completeOperationWithError(null) also
        // counts as successful.
        return complete && error == null;
    }

    public synchronized Result getResult() {
        return result;
    }

    public synchronized Error getError() {
        return error;
    }

    /**
     * The lock is shared with completion, so a listener is either queued before the list is
     * drained or notified directly. It is never missed or called twice.
     */
    public synchronized PendingOperation<Result, Error> addOnCompleteListener(OnCompleteListener<Result, Error> listener) {
        if (complete) {
            notifyListener(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    protected synchronized void completeOperationWithResult(Result result) {
        if (!complete) {
            this.result = result;
            complete();
        }
    }

    protected synchronized void completeOperationWithError(Error error) {
        if (!complete) {
            this.error = error;
            complete();
        }
    }

    /**
     * Called only under the lock. Clearing the list drops the references, because completed
     * listeners are notified directly.
     */
    private void complete() {
        complete = true;
        for (OnCompleteListener<Result, Error> listener : listeners) {
            notifyListener(listener);
        }
        listeners.clear();
    }

    private void notifyListener(OnCompleteListener<Result, Error> listener) {
        Handlers.post(() -> {
            // The SDK state is checked when the posted task runs, not when it is posted. If the
            // SDK stopped in between, the listener is skipped and only logged.
            if (mInvokeListenersOnlyIfSdkIsInitialized && !InitStateBase.getInstance().isStartedOrRunning()) {
                InitStateBase.getInstance().logNotInitialized(listener.getClass());
                return;
            }
            listener.onComplete(this);
        });
    }
}
