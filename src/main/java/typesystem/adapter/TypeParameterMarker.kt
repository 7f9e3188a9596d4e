package typesystem.adapter

/**
 * One type parameter, as returned by getParameter.
 */
interface TypeParameterMarker
