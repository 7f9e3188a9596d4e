/*
 * Waits on the event bus for the detections-submission result that carries a given correlation id,
 * and reports it once to a SubmissionCallback.
 */
package com.dortelor.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sensing.SensorStateAccessor;

import com.dortelor.sdk.events.ControlMessage;
import com.dortelor.sdk.events.ControlMessageReceiver;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.controlmessageextras.PayloadSubmissionResult;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;

import java.util.concurrent.atomic.AtomicInteger;

public class SubmitDetectionsHelper {
    public static final String TAG = "SubmitDetectionsHelper";
    private final EventBus eventBus;
    private final DelayingTaskExecutor executor;
    private final SensorStateAccessor options;

    public SubmitDetectionsHelper(EventBus eventBus,
                                  DelayingTaskExecutor executor,
                                  SensorStateAccessor options){
        this.eventBus = eventBus;
        this.executor = executor;
        this.options = options;
    }

    /**
     * Subscribes a one-shot receiver and returns at once; the callback runs later from the
     * receiver. The counter holds how many successful results are still needed: 1, or 2 when the
     * cached flag is set. Each matching success lowers it, and a failure sets it to 0, so a
     * failure ends the wait at once. Example: with the flag set, a success then a failure takes
     * the counter 2, 1, 0 and calls onFailure.
     */
    public void awaitSubmissionResult(String correlationId,
                                      @NonNull SubmissionCallback callback) {
        // A one-element array, so the anonymous receiver can store the latest matching result
        // through a captured final local.
        final PayloadSubmissionResult results[] = new PayloadSubmissionResult[] { null };
        final AtomicInteger counter = new AtomicInteger(1);

        // When the flag is set, one more successful result is awaited before reporting.
        if(options.getCachedFlag()) {
            counter.incrementAndGet();
        }

        final ControlMessageReceiver receiver = new ControlMessageReceiver(executor,  TAG) {
            @Override
            public void onControlMessage(@NonNull ControlMessage type, @Nullable Object extras) {
                if (!(extras instanceof PayloadSubmissionResult)) {
                    return;
                }

                PayloadSubmissionResult result = (PayloadSubmissionResult)extras;

                if(!result.isDetectionsSubmission()) {
                    return;
                }

                if(correlationId.equals(result.getCorrelationId())){
                    results[0] = result;
                    if(result.isSuccessful()) {
                        counter.decrementAndGet();
                    } else {
                        counter.set(0);
                    }

                    // At zero the receiver unsubscribes itself before notifying, so later results
                    // with the same id are not reported again.
                    if (counter.get() == 0) {
                        eventBus.unsubscribe(this);
                        notifyResult(results[0], callback);
                    }
                }
            }
        };

        eventBus.subscribe(ControlMessage.PAYLOAD_SUBMISSION_RESULT, receiver);
    }

    private void notifyResult(PayloadSubmissionResult result,SubmissionCallback callback) {
        if (result.isSuccessful()) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
