/*
 * Runs a background fetch of today's tips, blocking the worker thread with runBlocking until
 * fetchTodaysTips returns its Boolean. A true result becomes success. A false result becomes a
 * retry while attempts remain, and a failure after that.
 */
package com.bralenor.driver.network

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.util.extensions.getTAG
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class TodayTipWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result = runBlocking {
        Timber.d(getTAG(), "TodayTipWorker Started")
        if (AppContainer.serviceManager.fetchTodaysTips()) {
            Timber.d(getTAG(), "TodayTipWorker success")
            Result.success()
        } else if (runAttemptCount < 3) {
            Timber.d(getTAG(), "TodayTipWorker retry count : $runAttemptCount")
            Result.retry()
        } else {
            Timber.d(getTAG(), "TodayTipWorker failed and gave up")
            Result.failure()
        }
    }
}
