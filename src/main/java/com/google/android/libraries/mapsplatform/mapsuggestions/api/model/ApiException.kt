package com.google.android.libraries.mapsplatform.mapsuggestions.api.model

/** Exception object for any failures performing Geocoding Suggestion operations. */
class ApiException internal constructor(val statusCode: Int, description: String) :
    Exception(description) {

  /**
   * Formats as "code:<statusCode> message:<message>", for example "code:5 message:not found".
   */
  override fun toString(): String {
    return StringBuilder()
        .append("code:")
        .append(statusCode)
        .append(" message:")
        .append(message)
        .toString()
  }
}
