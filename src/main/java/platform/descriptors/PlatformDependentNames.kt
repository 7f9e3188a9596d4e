@file:JvmName("PlatformDependentNames")

package platform.descriptors

import kotlin.reflect.jvm.internal.impl.builtins.o_2

/**
 * Java callers reach this through the PlatformDependentNames class.
 */
val PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME = o_2.a_2.platformDependent
