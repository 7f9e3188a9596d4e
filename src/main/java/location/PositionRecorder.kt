/*
 * Defines a sink for name records, each tagged with a file path, a Position, the fully qualified
 * scope name and its ScopeKind. Callers read requiresPosition to learn whether a real position is
 * wanted.
 */
package location

import kotlin.reflect.jvm.internal.impl.incremental.components.Position
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

interface PositionRecorder {
    val requiresPosition: Boolean
    fun record(
        filePath: String,
        position: Position,
        scopeFqName: String,
        scopeKind: ScopeKind,
        name: String
    )

    /**
     * A default recorder that reports positions as not required and ignores every record call.
     */
    object NoOpPositionRecorder : PositionRecorder {
        override val requiresPosition: Boolean get() = false

        override fun record(
            filePath: String,
            position: Position,
            scopeFqName: String,
            scopeKind: ScopeKind,
            name: String
        ) {
            // No-op: does nothing
        }
    }
}
