/*
 * Marks type constructors of classes, a TypeConstructorMarker subtype.
 */
package typesystem.adapter

interface ClassConstructorMarker: TypeConstructorMarker
