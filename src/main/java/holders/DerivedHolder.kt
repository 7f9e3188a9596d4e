/*
 * A BaseHolder subclass that cannot be constructed from outside the class.
 */
package holders

class DerivedHolder private constructor() : BaseHolder()
