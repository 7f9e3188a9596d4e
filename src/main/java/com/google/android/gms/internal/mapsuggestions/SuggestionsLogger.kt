package com.google.android.gms.internal.mapsuggestions

class SuggestionsLogger(private val apiConfig: ApiConfig, private val logger: LogSink) {
  fun logCancel() {
    logEvent(6, null, null)
  }

  fun logLatency(latencyMs: Long) {
    logEvent(2, null, latencyMs)
  }

  fun logResult() {
    logEvent(3, null, null)
  }

  fun logFailure() {
    logEvent(4, null, null)
  }

  fun logCount(numberOfSuggestions: Int, latencyMs: Long) {
    logEvent(5, numberOfSuggestions, latencyMs)
  }

  private fun logEvent(
    eventType: Int,
    priority: Int?,
    weight: Long?
  ) {
    // Every event carries the package name and library version.
    val builder: ClientInfo.Builder = ClientInfo.newBuilder()
    builder.setType(eventType)
    builder.setLabel(apiConfig.packageName)
    builder.setSdkVersion(apiConfig.libraryVersion)

    // Priority and weight are set only when given.
    if (priority != null) {
      builder.setPriority(priority)
    }
    if (weight != null) {
      // Milliseconds to seconds.
      builder.setWeight(weight / 1000.0)
    }
    logger.send(builder.build())
  }
}
