/*
 * Supplies the JavaSourceElement for a given JavaElement.
 */
package javasource

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

interface SourceProvider {
    fun source(javaElement: JavaElement): JavaSourceElement
}
