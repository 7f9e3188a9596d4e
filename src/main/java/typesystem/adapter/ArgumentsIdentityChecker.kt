/*
 * Lets a type system decide whether two simple types have identical arguments.
 */
package typesystem.adapter

interface ArgumentsIdentityChecker {
    fun identicalArguments(a: SimpleTypeMarker, b: SimpleTypeMarker): Boolean
}
