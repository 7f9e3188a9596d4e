package lookup

import F1.e
import kotlin.reflect.jvm.internal.impl.descriptors.K_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.incremental.components.Position
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind
import kotlin.reflect.jvm.internal.impl.resolve.i
import location.HasLocation
import location.PositionRecorder

fun PositionRecorder.record(
    from: HasLocation,
    scopeOwner: d_2,
    name: e
) {
    // An identity check against the no-op recorder skips all location work.
    if (this === PositionRecorder.NoOpPositionRecorder) return
    // A source without a location is not recorded.
    val location = from.location ?: return
    // The position is read only when the recorder asks for it; otherwise NO_POSITION is recorded.
    val position = if (requiresPosition) location.position else Position.NO_POSITION
    record(
        location.filePath,
        position,
        i.getFqName(scopeOwner).asString(),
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
    val position = if (requiresPosition) location.position else Position.NO_POSITION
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
    scopeOwner: K_2,
    name: e
) {
    // This overload is recorded as a PACKAGE-kind lookup, keyed by the owner's fully qualified
    // name.
    recordPackageLookup(
        from = from,
        packageFqName = scopeOwner.fqName.asString(),
        name = name.asString()
    )
}
