/*
 * Yields the default ViewModel factory of the fragment's host activity, looked up on each call, so
 * it fails if the fragment is detached.
 */
package com.bralenor.driver.presentation.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
