/*
 * Sends pending alerts from a map in the network queue manager, where a false value marks an alert
 * not yet sent, and reports success, retry or failure to WorkManager. The body runs inside
 * runBlocking, so the whole send loop finishes on the worker's thread before doWork returns.
 */
package com.bralenor.driver.background

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.util.extensions.TAG
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class AlertWorker(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params) {

    override fun doWork(): Result {
        return runBlocking {
            Timber.tag(this@AlertWorker.TAG).d("AlertWorker Started")
            // The map is shared state. The filter below builds a new map, so the loop works over a
            // fixed set of pending keys while the shared map is updated.
            val map = AppContainer.networkQueueManager.alertMap
            // Only alerts that have not been sent yet
            val alertMap = map.filter { !it.value }.toMutableMap()
            if (alertMap.isEmpty()) {
                Timber.tag(this@AlertWorker.TAG).d("Alert Queue list is empty")
                // An empty queue returns failure rather than success, even though nothing was left
                // to send.
                return@runBlocking Result.failure()
            }

            alertMap
                .keys
                .forEach { alert ->
                    try {
                        val successful = AppContainer.serviceManager.sendAlert(alert)
                        if (successful) {
                            // The entry is set to true instead of being removed. That is what
                            // keeps it out of the next run's filter.
                            AppContainer.networkQueueManager.alertMap[alert] = true
                            Timber.tag(this@AlertWorker.TAG).d("Alert removed from queue ${alert.alertType}")
                        } else {
                            Timber.tag(this@AlertWorker.TAG).d("Alert worker failed and queued to retry")
                            // The first failed send stops the loop. For example, with alerts A, B
                            // and C where B fails, only A is marked true, and the retry sends B
                            // and then C.
                            return@runBlocking Result.retry()
                        }
                    } catch (e: Exception) {
                        Timber.tag(this@AlertWorker.TAG).e("Alert worker exception : ${e.message}")
                        // Any exception ends the work with a retry, leaving unsent alerts false
                        // in the map to be tried again.
                        return@runBlocking Result.retry()
                    }
                }

            Timber.tag(this@AlertWorker.TAG).d("Alert worker success")
            // This line is reached only when every pending alert was sent successfully.
            Result.success()
        }
    }

    override fun onStopped() {
        Timber.tag(TAG).d("Alert worker stopped")
    }
}
