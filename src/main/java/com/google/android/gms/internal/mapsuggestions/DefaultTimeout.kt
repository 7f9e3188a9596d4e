/*
 * Timeout subclass whose timedOut override does nothing; only code in this module can construct
 * it.
 */
package com.google.android.gms.internal.mapsuggestions

class DefaultTimeout internal constructor() : Timeout() {
  override fun timedOut() {}
}
