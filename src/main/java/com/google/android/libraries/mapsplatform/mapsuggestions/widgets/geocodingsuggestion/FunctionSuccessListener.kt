package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

import com.google.android.gms.tasks.OnSuccessListener

/** Passes a successful task result on to [function]. */
internal class FunctionSuccessListener<T>(private val function: (T) -> Unit) : OnSuccessListener<T> {
  /**
   * Runs only for successful tasks; failures never reach function.
   */
  override fun onSuccess(result: T) {
    function.invoke(result)
  }
}
