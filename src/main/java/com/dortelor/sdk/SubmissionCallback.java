package com.dortelor.sdk;

/**
 * callback for SubmitDetections API
 */
public interface SubmissionCallback {

    /**
     * Called when upload is successful
     */
    void onSuccess();

    /**
     * Called when upload fails
     */
    void onFailure();
}
