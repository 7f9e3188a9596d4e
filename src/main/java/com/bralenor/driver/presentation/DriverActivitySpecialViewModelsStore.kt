/*
 * Function object that supplies the activity's ViewModelStore wherever a lambda that produces a
 * store is expected.
 */
package com.bralenor.driver.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class DriverActivitySpecialViewModelsStore(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Read at each invocation, not captured at construction.
        return activity.viewModelStore
    }
}
