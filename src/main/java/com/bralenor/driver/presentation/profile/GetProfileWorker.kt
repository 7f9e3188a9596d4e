/*
 * Runs the profile fetch as a background WorkManager job.
 */
package com.bralenor.driver.presentation.profile

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.util.extensions.TAG
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class GetProfileWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    /**
     * runBlocking holds the worker thread until fetchProfile returns, and that returned value
     * becomes the job's Result.
     */
    override fun doWork(): Result = runBlocking {
        Timber.d(this@GetProfileWorker.TAG, "GetProfileWorker Started")
        AppContainer.serviceManager.fetchProfile()
    }
}
