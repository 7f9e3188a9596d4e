package typesystem.adapter

/**
 * A list of type arguments, as returned by asArgumentList.
 */
interface TypeArgumentListMarker
