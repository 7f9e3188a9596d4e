package app.sam.resolver

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.storage.m
import kotlin.reflect.jvm.internal.impl.types.e0

class SamWithReceiverResolverCache(
    storageManager: m,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {

    /**
     * Created once per instance from the given storageManager.
     */
    private val functionTypesForSamInterfaces =
            storageManager.createCacheWithNullableValues<d_2, e0>()
}
