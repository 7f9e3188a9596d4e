package typesystem.adapter

/**
 * A definitely-not-null type, as returned by asDefinitelyNotNullType.
 */
interface DefinitelyNotNullTypeMarker
