/*
 * Bridges a ListenableFuture to a Task: a callback completes a TaskCompletionSource with the
 * result, or with an ApiException built from the gRPC status of the failure.
 */
package com.google.android.gms.internal.mapsuggestions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.ApiException
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import io.grpc.Status

/** Turns a gRPC future into a Task; a failed call becomes an [ApiException] with its status code. */
object FutureTasks {
  @JvmStatic
  fun <T> toTask(future: ListenableFuture<out T>): Task<T> {
    val source = TaskCompletionSource<T>()
    // directExecutor runs the callback on the thread completing the future, or right here if it is
    // already done.
    Futures.addCallback(future, object : FutureCallback<T> {
      override fun onSuccess(result: T) {
        source.setResult(result)
      }

      override fun onFailure(t: Throwable) {
        val status = Status.fromThrowable(t)
        // A missing description falls back to the code name, e.g. UNAVAILABLE with value 14.
        source.setException(ApiException(status.code.value(), status.description ?: status.code.name))
      }
    }, MoreExecutors.directExecutor())
    return source.task
  }
}
