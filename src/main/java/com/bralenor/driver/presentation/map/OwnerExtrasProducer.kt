/*
 * Resolves creation extras: an explicit producer wins, else the lazily resolved owner's default
 * extras, else empty extras.
 */
package com.bralenor.driver.presentation.map

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner lazy is read only when no explicit producer was given, so it is not forced
        // otherwise.
        return extrasProducer?.invoke() ?: let {
            val owner = ownerDelegate.value
            return@let (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
