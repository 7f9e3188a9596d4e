/*
 * Runs a WorkManager job that blocks while the shared service manager sends stored tips. Success
 * ends the work. After a failed send, the job retries only while the tip repository still holds
 * data.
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
 * Background worker which is used to send the tip details to server.
 */
class SendTipWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {


    override fun doWork(): Result {
        return runBlocking {
            Timber.d(this@SendTipWorker.getTAG(), "SendTipWorker Started")
            val serviceManager = AppContainer.serviceManager

            return@runBlocking if (serviceManager.sendTips()) {
                Timber.d(this@SendTipWorker.getTAG(), "SendTipWorker success")
                Result.success()
            } else if (AppContainer.tipRepository.isDatabaseEmpty()) {
                Timber.d(this@SendTipWorker.getTAG(), "SendTipWorker failed and gave up")
                Result.failure()

            } else {
                Timber.d(this@SendTipWorker.getTAG(), "SendTipWorker retry count : $runAttemptCount")
                Result.retry()
            }
        }
    }
}
