package com.google.android.gms.internal.mapsuggestions

/** Provides the suggestions service and its logger. */
interface SuggestionsComponent {
  /**
   * Both members are nullable, so callers check for null before using them.
   */
  val suggestionsService: EditProposalService?

  val logger: SuggestionsLogger?
}
