package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.ApiException

/** Handler to take the successful or unsuccessful [task] and produce a result. */
internal object ActivityProposalCompletionHandler : OnCompleteListener<Any> {
  override fun onComplete(task: Task<Any>) {
    // The task result is not used; only a failure with an ApiException is reported here, so the
    // handler can read its status code.
    val exception = task.exception
    // Successes and other exception types produce no callback; a null resultHandler means no one
    // is told.
    if (exception != null && exception is ApiException) {
      val errorSuggestion = GeocodingSuggestion.resultHandler
      errorSuggestion?.geocodingSuggestionResponse(false, exception)
    }
  }
}
