/*
 * Binary version of the builtins format, checked against INSTANCE to decide whether serialized
 * data can be read.
 */
package app.builtins

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class BuiltinsVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    fun isCompatibleWithCurrentCompilerVersion() = isCompatibleTo(INSTANCE)

    companion object {
        @JvmField
        val INSTANCE = BuiltinsVersion(1, 0, 7)

        @JvmField
        val INVALID_VERSION = BuiltinsVersion(*IntArray(0))

        @Throws(IOException::class)
        fun readFrom(stream: InputStream) = DataInputStream(stream).run {
            // The first int is the count: ints 3, 1, 0, 7 give version 1.0.7, and a count of zero
            // or less gives no numbers.
            BuiltinsVersion(*(1..readInt()).map { readInt() }.toIntArray())
        }
    }
}
