package typesystem.adapter

/**
 * One type argument, as returned by getArgument and asTypeArgument.
 */
interface TypeArgumentMarker
