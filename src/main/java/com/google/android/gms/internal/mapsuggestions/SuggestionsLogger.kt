/*
 * Each public method sends one event through logEvent, which tags it with the package name and
 * library version and passes it to the LogSink.
 */
package com.google.android.gms.internal.mapsuggestions

class SuggestionsLogger(private val apiConfig: ApiConfig, private val logger: LogSink) {
  fun logStart() {
    logEvent(1, null, null)
  }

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
    val builder: zzif = zzig.zzc()
    builder.zzn(eventType)
    builder.zza(apiConfig.packageName)
    builder.zzb(apiConfig.libraryVersion)

    // Only logCount passes a non-null value here, so the other events leave this field unset.
    if (priority != null) {
      builder.zzc(priority)
    }
    // Example: a latency of 1500 ms is sent as 1.5.
    if (weight != null) {
      // Milliseconds to seconds.
      builder.zzm(weight / 1000.0)
    }
    logger.send(builder.zzj())
  }
}
