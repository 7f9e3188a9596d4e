/*
 * Publishes the platform-dependent annotation name under the Java class PlatformDependentNames.
 */
@file:JvmName("PlatformDependentNames")

package platform.descriptors

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames

val PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME = StandardNames.FqNames.platformDependent
