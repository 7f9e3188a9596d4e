/*
 * Delivers both callbacks, a with a failure and b with a result, to the delegate inside the trace
 * given at construction. Each call opens its own scope, switches to that trace, and switches back
 * in finally. Each call also checks that the trace is not null before the delegate runs.
 */
package com.google.android.libraries.navigation.internal.propagation

import com.google.android.libraries.navigation.internal.abq.av

/**
 * Permits propagation of traces of execution along with a future callback.
 */
@Suppress("UNCHECKED_CAST")
class PropagatingFutureCallback(
  private val trace: Trace2?,
  private val delegate: av
) : av {

  override fun a(t: Throwable) {
    val trace = this.trace!!
    val scope = openScope()
    val previous = switchTrace(scope, trace)
    try {
      delegate.a(t)
    } catch (th: Throwable) {
      error(th)
      throw th
    } finally {
      switchTrace(scope, previous)
    }
  }

  override fun b(result: Any?) {
    val trace = this.trace!!
    val scope = openScope()
    val previous = switchTrace(scope, trace)
    try {
      delegate.b(result)
    } catch (th: Throwable) {
      error(th)
      throw th
    } finally {
      switchTrace(scope, previous)
    }
  }
}
