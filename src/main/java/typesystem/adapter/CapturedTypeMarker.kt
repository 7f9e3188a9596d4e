/*
 * Marks captured types, placing them under PrimitiveSimpleType and so SimpleTypeMarker.
 */
package typesystem.adapter

interface CapturedTypeMarker: PrimitiveSimpleType
