/*
 * Marks simple types; a KotlinTypeMarker that many TypeSystemContext queries accept.
 */
package typesystem.adapter

interface SimpleTypeMarker: KotlinTypeMarker
