/*
 * Runs the delegate's a() inside the trace given at construction, in a newly opened scope. It
 * returns the delegate's bm and restores the previous trace in finally. A null trace throws before
 * the delegate runs.
 */
package com.google.android.libraries.navigation.internal.propagation

import com.google.android.libraries.navigation.internal.abq.bm
import com.google.android.libraries.navigation.internal.abq.u_2

/**
 * Permits propagation of traces of execution along with an async callable.
 */
class PropagatingAsyncCallable(
  val trace: Trace2?,
  val delegate: u_2
) : u_2 {
  override fun a(): bm {
    val trace = this.trace!!
    val scope = openScope()
    val previous = switchTrace(scope, trace)
    try {
      return delegate.a()
    } catch (th: Throwable) {
      error(th)
      throw th
    } finally {
      switchTrace(scope, previous)
    }
  }

  override fun toString(): String {
    return "propagating=[$delegate]"
  }
}
