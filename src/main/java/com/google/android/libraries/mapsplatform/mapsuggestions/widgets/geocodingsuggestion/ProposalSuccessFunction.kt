package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

import com.google.android.gms.internal.mapsuggestions.zzdf

/** Handler for the successful result of attempting to send user's proposal. */
internal object ProposalSuccessFunction : (zzdf) -> Unit {
  /**
   * Ignores the result; only reports success without an exception.
   */
  override fun invoke(result: zzdf) {
    GeocodingSuggestion.resultHandler?.geocodingSuggestionResponse(true, null)
  }
}
