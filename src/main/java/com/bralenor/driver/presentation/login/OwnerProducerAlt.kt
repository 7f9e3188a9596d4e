/*
 * Delegates each invoke to the wrapped producer, so every call may yield a fresh owner.
 */
package com.bralenor.driver.presentation.login

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerAlt(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()

}
