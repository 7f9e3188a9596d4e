/*
 * Pairs a file path with a Position inside that file.
 */
package location

import kotlin.reflect.jvm.internal.impl.incremental.components.Position

interface FilePosition {
    val filePath: String
    val position: Position
}
