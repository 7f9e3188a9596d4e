/*
 * Yields the host activity's ViewModelStore, so ViewModels fetched through it are kept at activity
 * scope rather than per fragment.
 */
package com.bralenor.driver.presentation.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
