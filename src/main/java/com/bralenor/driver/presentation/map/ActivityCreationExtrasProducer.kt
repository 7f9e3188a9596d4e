/*
 * Supplies ViewModel creation extras, preferring a caller-given producer and otherwise falling
 * back to the host activity's default extras.
 */
package com.bralenor.driver.presentation.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Fails with an exception if the fragment is not attached to an activity when this runs.
        return extrasProducer?.invoke() ?: let {
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
