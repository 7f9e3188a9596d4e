/*
 * Decides, one function at a time, whether a class member is available: one implementation accepts
 * every function, and the other rejects any function carrying the platform-dependent annotation.
 */
package platform.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

public interface FunctionAvailabilityChecker {
    fun isFunctionAvailable(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean

    object AlwaysAvailable : FunctionAvailabilityChecker {
        override fun isFunctionAvailable(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean = true
    }

    object ExcludePlatformDependent : FunctionAvailabilityChecker {
        /**
         * Only the function's own annotations are checked; the class descriptor argument is not
         * used here.
         */
        override fun isFunctionAvailable(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean =
                !functionDescriptor.annotations.hasAnnotation(PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME)
    }
}
