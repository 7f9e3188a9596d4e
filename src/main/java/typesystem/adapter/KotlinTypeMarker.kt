package typesystem.adapter

/**
 * Any type that TypeSystemContext reasons about; the other type markers extend it.
 */
interface KotlinTypeMarker
