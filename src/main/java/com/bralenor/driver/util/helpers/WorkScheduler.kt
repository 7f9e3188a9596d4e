/*
 * Enqueues one-time WorkManager jobs that need a network connection, tagging each with its
 * worker's simple class name so all work of that class can be cancelled as a group.
 * cancelAndQueueWork cancels that tag first, so the new request replaces any pending ones for the
 * same class.
 */
package com.bralenor.driver.util.helpers

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import com.bralenor.mobile.commons.util.extensions.TAG
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class WorkScheduler(private val workManager: WorkManager) {

    fun cancelAndQueueWork(
        workerClass: KClass<out Worker>,
        enableBackoffCriteria: Boolean = false,
        initialDelayInSeconds: Long = 0
    ) {
        cancelWork(workerClass)
        queueWorker(
            workerClass, enableBackoffCriteria = enableBackoffCriteria,
            initialDelayInSeconds = initialDelayInSeconds
        )
    }

    /**
     * The !! throws for classes without a simple name, such as anonymous ones, here and when the
     * request is tagged.
     */
    fun cancelWork(workerClass: KClass<out Worker>) = workManager.cancelAllWorkByTag(workerClass.simpleName!!)

    fun queueWorker(
        workerClass: KClass<out Worker>,
        enableBackoffCriteria: Boolean = false,
        initialDelayInSeconds: Long = 0
    ) {
        Timber.tag(TAG).d("${workerClass.simpleName} queued")
        val oneTimeWorkRequest = OneTimeWorkRequest
            .Builder(workerClass.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .addTag(workerClass.simpleName!!)
            .apply {
                // Retries wait linearly from 10 seconds; a delay of zero or less starts the work
                // as soon as the network constraint allows.
                if (enableBackoffCriteria)
                    setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                if (initialDelayInSeconds > 0)
                    setInitialDelay(initialDelayInSeconds, TimeUnit.SECONDS)
            }
            .build()
        workManager.enqueue(oneTimeWorkRequest)
    }
}
