package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

/**
 * The finish action object.
 */
internal fun interface FinishCallback {

  /**
   * As a fun interface, this can be passed as a Kotlin lambda.
   */
  fun onFinish(): Unit
}
