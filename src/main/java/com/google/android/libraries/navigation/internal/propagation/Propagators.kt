package com.google.android.libraries.navigation.internal.propagation

import android.animation.AnimatorListenerAdapter
import com.google.android.libraries.navigation.internal.aal.z_2
import com.google.android.libraries.navigation.internal.abq.u_2
import com.google.android.libraries.navigation.internal.abq.v_2
import java.util.HashMap
import java.util.Random
import java.util.concurrent.Callable
import r1.c_2

/**
 * Propagates traces of execution between threads.
 */
object Propagators {
  /**
   * Wraps the AnimatorListener so that traces of execution are propagated into any invocation of
   * the listener.
   */
  @c_2
  @JvmStatic
  fun wrapAnimatorListener(
    delegate: AnimatorListenerAdapter
  ): AnimatorListenerAdapter {
    // The adapter implements both AnimatorListener and AnimatorPauseListener, so it serves as
    // delegate and pause listener. No trace is captured here; the listener records one at start or
    // resume.
    return PropagatingAnimatorListener(delegate, delegate)
  }
  /**
   * Wraps the Function so that traces of execution are propagated into any invocation of
   * the function.
   */
  @c_2
  @JvmStatic
  fun wrapFunction(
    function: z_2
  ): z_2 {
    // The trace is captured now, on the wrapping thread, and applied later wherever the function
    // runs.
    val trace = currentTrace()
    return PropagatingFunction(trace, function)
  }

  /**
   * Wraps the AsyncCallable so that traces of execution are propagated into any invocation of
   * the task.
   */
  @c_2
  @JvmStatic
  fun wrapAsyncCallable(
    asyncCallable: u_2
  ): u_2 {
    val trace = currentTrace()
    return PropagatingAsyncCallable(trace, asyncCallable)
  }

  /**
   * Wraps the AsyncFunction so that traces of execution are propagated into any invocation of
   * the task.
   */
  @c_2
  @JvmStatic
  fun wrapAsyncFunction(
    asyncFunction: v_2
  ): v_2 {
    val trace = currentTrace()
    return PropagatingAsyncFunction(trace, asyncFunction)
  }

  /**
   * Wraps the Runnable so that traces of execution are propagated into any invocation of
   * the task.
   */
  @c_2
  @JvmStatic
  fun wrapRunnable(
    runnable: Runnable
  ): Runnable {
    // Captured when wrapped, so run() sees this trace even when it runs on another thread.
    val trace = currentTrace()
    return PropagatingRunnable(null, trace, runnable)
  }

  /**
   * Wraps the Callable so that traces of execution are propagated into any invocation of
   * the task.
   */
  @c_2
  @JvmStatic
  fun wrapCallable(
    callable: Callable<Any?>
  ): Callable<Any?> {
    val trace = currentTrace()
    return PropagatingCallable(trace, callable)
  }

  /** Reading this field makes sure that [Propagators] is initialized. */
  @JvmField
  val classLoadMarker: Int = 0

  private val defaultIndex =
    Random().nextInt()

  private val map = HashMap<Any, Any>()
}
