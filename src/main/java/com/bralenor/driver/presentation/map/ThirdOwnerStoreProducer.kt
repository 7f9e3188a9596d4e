/*
 * Returns the ViewModelStore of the lazily resolved owner, scoping ViewModels to that owner.
 */
package com.bralenor.driver.presentation.map

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ThirdOwnerStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The first invocation forces the lazy owner.
        val owner = ownerDelegate.value
        return owner.viewModelStore
    }
}
