/*
 * Selects a ViewModel factory from the lazily resolved owner, using the fragment's default factory
 * whenever the owner has no default of its own.
 */
package com.bralenor.driver.presentation.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SecondOwnerFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The safe cast yields null for owners that are not HasDefaultViewModelProviderFactory,
        // sending control to the fragment fallback.
        val factoryPromise = ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.run {
                return@run defaultViewModelProviderFactory
            }
        }

        return factoryPromise ?: fragment.defaultViewModelProviderFactory
    }
}
