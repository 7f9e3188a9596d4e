/*
 * Wraps an owner producer as a function object that forwards each invocation to it.
 */
package com.bralenor.driver.presentation.map

import androidx.lifecycle.ViewModelStoreOwner

private class MapFragmentOwnerLambda(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner by ownerProducer
