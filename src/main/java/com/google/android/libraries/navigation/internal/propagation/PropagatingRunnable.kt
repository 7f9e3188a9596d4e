/*
 * Runs the delegated Runnable inside the trace given at construction and restores the previous
 * trace in finally. Throwables go to error() and are rethrown.
 */
package com.google.android.libraries.navigation.internal.propagation

/**
 * Permits propagation of traces of execution along with a [Runnable].
 */
class PropagatingRunnable(
  private val registry: TraceRegistry?,
  val trace: Trace2?,
  private val delegate: Runnable
) : Runnable {
  override fun run() {
    if (registry != null) throw NullPointerException()
    // A null trace fails this cast and throws before any scope is opened.
    val trace = this.trace as Trace2
    val scope = openScope()
    val previous = switchTrace(scope, trace)
    try {
      delegate.run()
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
