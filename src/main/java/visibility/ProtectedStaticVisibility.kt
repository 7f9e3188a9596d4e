/*
 * Defines a reflection visibility named protected_static, flagged as public API and normalized to
 * protected, keeping the inherited compareTo unchanged.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedStaticVisibility :
    Visibility("protected_static", true) {
    override fun getInternalDisplayName() = "protected/*protected static*/"

    override fun normalize() = Visibilities.Protected.INSTANCE

}
