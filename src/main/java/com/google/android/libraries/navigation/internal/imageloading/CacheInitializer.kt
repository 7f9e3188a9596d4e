/*
 * Keeps the application context and schedules cache initialization as a CacheInitRunnable on the
 * UI executor. That runnable receives this instance when it is created.
 */
package com.google.android.libraries.navigation.internal.imageloading

import android.content.Context
import java.util.concurrent.Executor

class CacheInitializer(
    application: Context,
    glideMemoryCacheReference: GlideMemoryCacheReference,
    bgExecutor: Executor,
    private val uiExecutor: Executor
) {
    val context = application

    /**
     * Schedules the initialization task on the UI executor.
     */
    fun scheduleInit() {
        val initRunnable = CacheInitRunnable(this)
        uiExecutor.execute(initRunnable)
    }
}
