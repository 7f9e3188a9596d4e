package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility(
    "protected_and_package", true
) {
    override fun getInternalDisplayName() = "protected/*protected and package*/"

    override fun normalize() = Visibilities.Protected.INSTANCE

    /**
     * Null for Visibilities.Internal means the two are unordered; otherwise above private, below the
     * rest.
     */
    override fun compareTo(visibility: Visibility) = when {
        // Uses == rather than ===, which for this object without an equals override still means
        // identity.
        this == visibility ->
            0
        // Must precede the else branch, or Internal would rank -1 instead of being unordered.
        visibility === Visibilities.Internal.INSTANCE ->
            null
        Visibilities.INSTANCE.isPrivate(visibility) ->
            1
        else -> -1
    }
}
