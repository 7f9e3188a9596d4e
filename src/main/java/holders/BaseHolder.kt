package holders

/**
 * Base of the holder classes; DerivedHolder extends it.
 */
abstract class BaseHolder
