/*
 * Makes an animator listener's end callbacks run inside the trace that was current when the
 * animation started or resumed. Start and resume callbacks store currentTrace() in a field, and
 * cancel, pause and end clear it. An end callback that finds a stored trace opens a scope and
 * switches to that trace. It then calls the delegate and, in finally, switches back to the
 * previous trace; anything the delegate throws goes to error() and is rethrown. Pause and resume
 * go only to the optional pause listener.
 */
package com.google.android.libraries.navigation.internal.propagation

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.Animator.AnimatorPauseListener
import android.animation.AnimatorListenerAdapter

/**
 * An AnimatorListenerAdapter that permits propagation of traces of execution.
 */
@Suppress("UNCHECKED_CAST")
internal class PropagatingAnimatorListener constructor(
  private val delegate: AnimatorListener,
  private val pauseListener: AnimatorPauseListener?
) : AnimatorListenerAdapter() {
  /** The trace in which this animation was started or resumed. */
  private var currentTrace: Trace2? = null

  override fun onAnimationCancel(animator: Animator) {
    // Android calls onAnimationCancel before onAnimationEnd, so clearing here makes the end after
    // a cancel call the delegate without switching traces.
    currentTrace = null
    delegate.onAnimationCancel(animator)
  }

  override fun onAnimationEnd(animator: Animator) {
    val trace = currentTrace
    // The field is cleared before dispatch, so a start triggered from inside the delegate keeps
    // the trace it stores.
    currentTrace = null
    if (isDisabled() || trace == null) {
      delegate.onAnimationEnd(animator)
      return
    }
    val scope = openScope()
    val previous = switchTrace(scope, trace)
    try {
      delegate.onAnimationEnd(animator)
    } catch (th: Throwable) {
      error(th)
      throw th
    } finally {
      switchTrace(scope, previous)
    }
  }

  override fun onAnimationPause(animator: Animator) {
    // A later resume stores a new trace, so an animation that is paused and resumed ends in the
    // trace from its resume, not its start.
    currentTrace = null
    pauseListener?.onAnimationPause(animator)
  }

  override fun onAnimationRepeat(animator: Animator) {
    delegate.onAnimationRepeat(animator)
  }


  override fun onAnimationResume(animator: Animator) {
    currentTrace = currentTrace()
    pauseListener?.onAnimationResume(animator)
  }

  override fun onAnimationStart(animator: Animator) {
    currentTrace = currentTrace()
    delegate.onAnimationStart(animator)
  }

  override fun onAnimationStart(animator: Animator, isReverse: Boolean) {
    currentTrace = currentTrace()
    delegate.onAnimationStart(animator, isReverse)
  }

  override fun onAnimationEnd(animator: Animator, isReverse: Boolean) {
    val trace = currentTrace
    currentTrace = null
    if (isDisabled() || trace == null) {
      delegate.onAnimationEnd(animator, isReverse)
      return
    }
    val scope = openScope()
    val previous = switchTrace(scope, trace)
    try {
      delegate.onAnimationEnd(animator, isReverse)
    } catch (th: Throwable) {
      error(th)
      throw th
    } finally {
      switchTrace(scope, previous)
    }
  }
}
