/*
 * Extension functions that report a name lookup, made from an element with a location, to a
 * PositionRecorder, tagged as either a classifier-scope or a package-scope lookup. The class
 * overload calls record directly, while the package-fragment overload passes through
 * recordPackageLookup.
 */
package lookup

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.Position
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import location.HasLocation
import location.PositionRecorder

// The value of Position.NO_POSITION, whose static field Kotlin cannot reach past Position.Companion.
private val NO_POSITION = Position(-1, -1)

fun PositionRecorder.record(
    from: HasLocation,
    scopeOwner: ClassDescriptor,
    name: Name
) {
    // The no-op recorder is skipped before any location is read.
    if (this === PositionRecorder.NoOpPositionRecorder) return
    // An element without a location is not recorded at all.
    val location = from.location ?: return
    // The real position is read only when the recorder asks for one; otherwise the shared (-1, -1)
    // placeholder is passed.
    val position = if (requiresPosition) location.position else NO_POSITION
    record(
        location.filePath,
        position,
        DescriptorUtils.getFqName(scopeOwner).asString(),
        ScopeKind.CLASSIFIER,
        name.asString()
    )
}

fun PositionRecorder.recordPackageLookup(
    from: HasLocation,
    packageFqName: String,
    name: String
) {
    if (this === PositionRecorder.NoOpPositionRecorder) return
    val location = from.location ?: return
    val position = if (requiresPosition) location.position else NO_POSITION
    record(
        location.filePath,
        position,
        packageFqName,
        ScopeKind.PACKAGE,
        name
    )
}

fun PositionRecorder.record(
    from: HasLocation,
    scopeOwner: PackageFragmentDescriptor,
    name: Name
) {
    // This only converts the fragment's fqName and the name to strings and then delegates.
    recordPackageLookup(
        from = from,
        packageFqName = scopeOwner.fqName.asString(),
        name = name.asString()
    )
}
