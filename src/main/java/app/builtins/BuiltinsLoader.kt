/*
 * Reads a builtins stream as a count-prefixed version header followed by a package fragment. The
 * version is always returned; the fragment is parsed only when the version is compatible, and is
 * null otherwise.
 */
package app.builtins

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readBuiltinsPackageFragment(): Pair<ProtoBuf.PackageFragment?, BuiltinsVersion> = use { stream ->
    BuiltinsVersion.readFrom(stream).let { version ->
        (takeIf { version.isCompatibleWithCurrentCompilerVersion() }
            ?.let {
                // Builtins extensions must be registered to parse their fields.
                ProtoBuf.PackageFragment.parseFrom(
                    it,
                    ExtensionRegistryLite.newInstance().apply(BuiltInsProtoBuf::registerAllExtensions)
                )
            }) to
                version
    }
}
