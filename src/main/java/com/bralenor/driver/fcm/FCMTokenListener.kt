package com.bralenor.driver.fcm

import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.mobile.commons.util.extensions.TAG
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Listener for Firebase Task on FCM Token Fetch.
 * @param cont The continuation to resume upon completing the task.
 * @param interactor The interactor on which we'll register the fields from the task
 */
internal class FCMTokenListener(private val cont: Continuation<Boolean>, private val interactor: FCMInteractor) : OnCompleteListener<String> {

    /**
     * Every branch resumes cont exactly once, because resuming a Continuation twice throws
     * IllegalStateException.
     */
    override fun onComplete(task: Task<String>) {
        val exception = task.exception;
        if (exception != null) {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.FCM_TOKEN_EXCEPTION, exception.message)
            cont.resume(false)
            return
        }

        // The task can succeed with a null result. That case resumes false and leaves the cached
        // token unchanged.
        val firebaseToken = task.result
        if (firebaseToken != null) {
            // Stored before resuming, so the caller sees the token as soon as fetchFCMToken
            // returns true.
            interactor.token = firebaseToken
            Timber.d(interactor.TAG, "FCM Token : ${interactor.token}")
            AppContainer.analyticsExecutor.trackEvent(
                AnalyticsEventName.RECEIVED_FCM_TOKEN
            )
            cont.resume(true)
        } else {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.FCM_TOKEN_NULL)
            cont.resume(false)
            return
        }
    }
}
