package javasource

import javamodel.JavaElement

/**
 * Maps a Java model element to its source element.
 */
interface SourceProvider {
    fun source(javaElement: JavaElement): JavaSourceElement
}
