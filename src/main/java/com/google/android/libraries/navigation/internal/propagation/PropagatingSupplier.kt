package com.google.android.libraries.navigation.internal.propagation

import com.google.android.libraries.navigation.internal.aal.bq

/**
 * Permits propagation of traces of execution along with a supplier.
 */
class PropagatingSupplier(
  val trace: Trace2?,
  val delegate: bq
) : bq {
  /**
   * The previous trace is restored in finally, so a throwing delegate still leaves the thread's
   * trace unchanged.
   */
  override fun ba(): Any? {
    // Makes sure that Propagators is initialized.
    Propagators.classLoadMarker
    val trace = this.trace!!
    val scope = openScope()
    val previous = switchTrace(scope, trace)
    try {
      return delegate.ba()
    } catch (th: Throwable) {
      error(th)
      throw th
    } finally {
      switchTrace(scope, previous)
    }
  }
}
