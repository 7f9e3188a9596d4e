/*
 * Runs the delegate's a(argument) inside the trace given at construction, and restores the
 * previous trace in finally. A null trace throws before any scope is opened.
 */
package com.google.android.libraries.navigation.internal.propagation

import com.google.android.libraries.navigation.internal.abq.bm
import com.google.android.libraries.navigation.internal.abq.v_2

/**
 * Permits propagation of traces of execution along with an async function.
 */
@Suppress("UNCHECKED_CAST")
class PropagatingAsyncFunction constructor(
  val trace: Trace2?,
  val delegate: v_2
) : v_2 {
  override fun a(argument: Any?): bm {
    val trace = this.trace!!
    val scope = openScope()
    val previous = switchTrace(scope, trace)
    try {
      // A null result becomes an IllegalStateException, which the catch passes to error() and
      // rethrows.
      return checkNotNull(
          delegate.a(argument)
      ) { "AsyncFunction should return a ListenableFuture instead of null." }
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
