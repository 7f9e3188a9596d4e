package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override fun getInternalDisplayName() = "public/*package*/"

    override fun normalize() = Visibilities.Protected.INSTANCE

    /**
     * Equal only to itself, above any private visibility and below every other, so comparing with
     * public gives -1.
     */
    override fun compareTo(visibility: Visibility) = when {
        this === visibility ->
            0

        Visibilities.INSTANCE.isPrivate(visibility) -> 1

        else ->
            -1
    }
}
