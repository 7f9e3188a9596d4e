/*
 * Takes the owner's default ViewModel factory if the owner supplies one, otherwise the fragment's
 * default factory.
 */
package com.bralenor.driver.presentation.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ThirdOwnerFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner lazy is resolved here; an owner lacking HasDefaultViewModelProviderFactory
        // yields null and triggers the fragment fallback.
        val factoryPromise = ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.run {
                return@run defaultViewModelProviderFactory
            }
        }

        return factoryPromise ?: fragment.defaultViewModelProviderFactory
    }
}
