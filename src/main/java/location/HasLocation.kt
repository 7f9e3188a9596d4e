/*
 * Lets a type report the FilePosition it comes from.
 */
package location

interface HasLocation {
    val location: FilePosition
}
