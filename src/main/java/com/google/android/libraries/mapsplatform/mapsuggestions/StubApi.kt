/*
 * Holds a fixed granule name, logs it as a warning under the tag StubApi, and throws on request.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions

import androidx.annotation.Keep

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Keep
@Instrumented
class StubApi {

  @Keep
  fun logGranuleName() {
    LogInstrumentation.w(TAG, "Hello from $granuleName")
  }

  @Keep
  fun throwException(msg: String?) {
    // Always throws; a null msg gives an exception with no message.
    throw UnsupportedOperationException(msg)
  }

  @Keep
  val granuleName: String = "mapsuggestions"

  companion object {
    private const val TAG = "StubApi"
  }
}
