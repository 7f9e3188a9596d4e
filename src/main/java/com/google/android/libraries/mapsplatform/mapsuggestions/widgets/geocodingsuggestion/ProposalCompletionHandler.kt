package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.ApiException

/** Handler to take the successful or unsuccessful [editProposalTask] and produce a result. */
internal object ProposalCompletionHandler : OnCompleteListener<Any> {
  override fun onComplete(editProposalTask: Task<Any>) {
    // The task result is not used; only a failure with an ApiException is reported here, so the
    // handler can read its status code.
    val exception = editProposalTask.exception
    // Successes and other exception types are not reported here.
    if (exception != null && exception is ApiException) {
      // Read when the task completes; if it is null, no one is told.
      val errorSuggestion = GeocodingSuggestion.resultHandler
      errorSuggestion?.geocodingSuggestionResponse(false, exception)
    }
  }
}
