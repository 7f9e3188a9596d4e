/*
 * Runs the delegated Callable inside the trace given at construction and returns its result. The
 * previous trace is restored in finally, and failures go to error() before being rethrown. A null
 * trace throws before call() runs.
 */
package com.google.android.libraries.navigation.internal.propagation

import java.util.concurrent.Callable

/**
 * Permits propagation of traces of execution along with a [Callable].
 */
class PropagatingCallable(
  val trace: Trace2?,
  val delegate: Callable<Any?>
) : Callable<Any?> {
  override fun call(): Any? {
    val trace = this.trace!!
    val scope = openScope()
    val previous = switchTrace(scope, trace)
    try {
      return delegate.call()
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
