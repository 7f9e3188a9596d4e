package com.bralenor.driver.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/** Uses the extras from [extrasProducer] when present, else the activity's default creation extras. */
class DriverActivitySpecialViewModelsExtras(private val extrasProducer: (() -> CreationExtras?)?,private val activity: ComponentActivity) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
         // A missing producer and a producer that returns null both fall back to the activity's
         // default extras.
         return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
