/*
 * ViewModel that is itself a CoroutineScope backed by one Job, so clearing the ViewModel cancels
 * its coroutines. The context has no dispatcher, so launches run on Dispatchers.Default.
 */
package com.bralenor.driver.presentation.common

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class ScopedViewModel : ViewModel(), CoroutineScope {
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext + job

    override fun onCleared() {
        job.cancel()
    }
}
