/*
 * Runs a WorkManager job that blocks on the shared service manager's tip fetch. It succeeds when
 * the fetch returns true and otherwise asks for retries until the attempt count reaches three.
 */
package com.bralenor.driver.network

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.util.extensions.getTAG
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Background worker which is initiated to retrieve the tip details.
 */
class CurrentTipWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {


    override fun doWork(): Result {
        // Blocking is acceptable here because Worker.doWork already runs off the main thread.
        return runBlocking {
            Timber.d(this@CurrentTipWorker.getTAG(), "CurrentTipWorker Started")
            val serviceManager = AppContainer.serviceManager
            return@runBlocking if (serviceManager.fetchCurrentTips()) {
                Timber.d(this@CurrentTipWorker.getTAG(), "CurrentTipWorker success")
                Result.success()
            } else if (runAttemptCount < 3) {
                Timber.d(this@CurrentTipWorker.getTAG(), "CurrentTipWorker retry count : $runAttemptCount")
                Result.retry()
            } else {
                Timber.d(this@CurrentTipWorker.getTAG(), "CurrentTipWorker failed and gave up")
                Result.failure()
            }
        }
    }
}
