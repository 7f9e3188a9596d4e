/*
 * Applies the delegate's au to the argument inside the trace given at construction. The previous
 * trace is restored in finally, even when au throws. A null trace throws before the delegate runs.
 */
package com.google.android.libraries.navigation.internal.propagation

import com.google.android.libraries.navigation.internal.aal.z_2

/**
 * Permits propagation of traces of execution along with a function.
 */
@Suppress("UNCHECKED_CAST")
class PropagatingFunction constructor(
  val trace: Trace2?,
  val delegate: z_2
) : z_2 {
  override fun au(argument: Any?): Any? {
    val trace = this.trace!!
    val scope = openScope()
    val previous = switchTrace(scope, trace)
    try {
      return delegate.au(argument)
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
