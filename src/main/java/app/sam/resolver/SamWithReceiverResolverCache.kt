/*
 * Implements SamWithReceiverResolver around a cache, made by the given storage manager, that maps
 * class descriptors to simple types and can hold null values, alongside the supplied resolvers.
 */
package app.sam.resolver

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class SamWithReceiverResolverCache(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {

    private val functionTypesForSamInterfaces =
            storageManager.createCacheWithNullableValues<ClassDescriptor, SimpleType>()
}
