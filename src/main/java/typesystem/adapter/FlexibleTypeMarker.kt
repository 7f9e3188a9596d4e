/*
 * Marks flexible types, whose lower and upper bounds TypeSystemContext returns.
 */
package typesystem.adapter

interface FlexibleTypeMarker: KotlinTypeMarker
