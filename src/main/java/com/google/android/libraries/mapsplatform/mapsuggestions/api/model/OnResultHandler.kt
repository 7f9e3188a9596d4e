package com.google.android.libraries.mapsplatform.mapsuggestions.api.model

/** Result handler for Geocoding Suggestion operations. */
interface OnResultHandler {

  /**
   * If the recommendation was successfully sent to the Maps service, `isSuccess` will be true and
   * `apiException` will be null.
   *
   * If the operation was unsuccessful, `isSuccess` will be false and `apiException` will be the
   * cause of the failure.
   *
   * @param isSuccess Whether the geocoding suggestion was successful or not.
   * @param apiException The exception causing the error. Can be null.
   */
  fun geocodingSuggestionResponse(isSuccess: Boolean, apiException: ApiException?)
}
