/*
 * Calls the wrapped owner producer on every invocation; nothing is cached here.
 */
package com.bralenor.driver.presentation.map

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
