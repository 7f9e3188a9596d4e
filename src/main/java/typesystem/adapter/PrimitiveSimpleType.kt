/*
 * Marks the simple types that captured types specialise; extends SimpleTypeMarker.
 */
package typesystem.adapter

interface PrimitiveSimpleType: SimpleTypeMarker
