/*
 * Marks dynamic types as a special kind of flexible type.
 */
package typesystem.adapter

interface DynamicTypeMarker: FlexibleTypeMarker
