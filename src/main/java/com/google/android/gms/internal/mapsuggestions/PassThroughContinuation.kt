package com.google.android.gms.internal.mapsuggestions

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * Returns the incoming task as is, so a result, failure or cancellation passes through.
 */
internal object PassThroughContinuation : Continuation<Any?, Task<Any?>> {
  override fun then(task: Task<Any?>): Task<Any?> {
    // The cancellation state is read but the task is returned unchanged either way.
    task.isCanceled()
    return task
  }
}
