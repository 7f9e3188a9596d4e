package com.google.android.gms.internal.mapsuggestions

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Hands the created proposal on as the task's result. */
internal object ResponseMapper : SuccessContinuation<Any, Any?> {
  override fun then(response: Any): Task<Any?> = Tasks.forResult(response)
}
