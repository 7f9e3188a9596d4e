/*
 * Wraps an owner producer, calling it anew on each invoke and returning its owner.
 */
package com.bralenor.driver.presentation.login

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()

}
