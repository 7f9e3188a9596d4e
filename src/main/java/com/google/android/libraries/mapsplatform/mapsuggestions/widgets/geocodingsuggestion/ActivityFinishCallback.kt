/*
 * Adapts a GeocodingSuggestionActivity to FinishCallback, so onFinish closes that activity.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

/**
 * Finishes the [activity].
 */
internal class ActivityFinishCallback(
  private val activity: GeocodingSuggestionActivity
): FinishCallback {
  override fun onFinish() {
    activity.finish()
  }
}
