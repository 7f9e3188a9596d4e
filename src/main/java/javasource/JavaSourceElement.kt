/*
 * Extends a reflection SourceElement with the JavaElement it wraps and requires getContainingFile
 * to return a SourceFile.
 */
package javasource

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

interface JavaSourceElement : SourceElement {
    val javaElement: JavaElement
    override fun getContainingFile(): SourceFile
}
