package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override val internalDisplayName = "public/*package*/"

    override fun normalize() = Visibilities.g

    /**
     * Equal only to itself, ranked above private visibilities and below every other visibility.
     */
    override fun compareTo(visibility: Visibility) = when {
        this === visibility ->
            0

        Visibilities.isPrivate(visibility) -> 1

        else ->
            -1
    }
}
