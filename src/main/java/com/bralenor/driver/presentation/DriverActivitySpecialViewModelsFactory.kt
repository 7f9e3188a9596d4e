/*
 * Function object that supplies the activity's default ViewModel factory wherever a lambda that
 * produces a factory is expected.
 */
package com.bralenor.driver.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class DriverActivitySpecialViewModelsFactory(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Read at each invocation, not captured at construction.
        return activity.defaultViewModelProviderFactory
    }
}
