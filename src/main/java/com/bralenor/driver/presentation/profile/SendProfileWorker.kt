/*
 * Runs the profile upload as a WorkManager job. It blocks the worker thread until sendProfile
 * finishes and returns that call's value as the work Result.
 */
package com.bralenor.driver.presentation.profile

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.util.extensions.TAG
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class SendProfileWorker(context: Context, params: WorkerParameters): Worker(context, params) {
    override fun doWork(): Result {
        return runBlocking {
            Timber.d(this@SendProfileWorker.TAG, "SendProfileWorker Started")
            AppContainer.serviceManager.sendProfile()
        }
    }

}
