package typesystem.adapter

/**
 * The constructor of a type, as returned by typeConstructor.
 */
interface TypeConstructorMarker
