/*
 * Marks type constructors belonging to captured types; a TypeConstructorMarker subtype.
 */
package typesystem.adapter

interface CapturedTypeConstructorMarker: TypeConstructorMarker
