/*
 * Marks type constructors from which getTypeParameter can resolve a type parameter.
 */
package typesystem.adapter

interface TypeParameterConstructorMarker: TypeConstructorMarker
