/*
 * Copies session, run, store and visible-page state into Crashlytics custom keys and the user id,
 * so crash reports carry that context. It acts only on page loads, store changes and four
 * lifecycle events; the other calls are no-ops or fall through to the interface defaults. Each
 * value is read from the AppContainer managers at call time. Nothing is ever removed: ending a run
 * or session overwrites with an empty string instead.
 */
package com.bralenor.driver.analytics

import android.app.Activity
import com.bralenor.driver.AppContainer
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsAnalytics : AnalyticsProcessor {

  fun getFirebaseCrashlyticsInstance(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

  override fun pageLoadEvent() {
    // A null visible page is stored as an empty string, which overwrites whatever page was
    // recorded before.
    getFirebaseCrashlyticsInstance().setCustomKey(KEY_VISIBLE_PAGE, AppContainer.sessionManager.getVisiblePage() ?: "")
  }

  override fun setCurrentScreen(
    activity: Activity,
    screenName: String,
  ) {
    super.setCurrentScreen(activity, screenName)
  }

  override fun setStoreId(storeId: String) {
    getFirebaseCrashlyticsInstance().setCustomKey(KEY_STORE_ID, storeId)
  }

  override fun trackEvent(
    eventName: AnalyticsEventName,
    eventValue: String?,
  ) {
    val crashlyticsInstance = getFirebaseCrashlyticsInstance()
    when (eventName) {
      // The run id is read when the event fires, so RUN_STARTED must be tracked after the run
      // manager has set currentRunId, or the old value is kept.
      AnalyticsEventName.RUN_STARTED -> crashlyticsInstance.setCustomKey(KEY_RUN_ID, AppContainer.runManager.currentRunId)
      // Clearing is done by writing an empty string under the same key.
      AnalyticsEventName.RUN_ENDED -> crashlyticsInstance.setCustomKey(KEY_RUN_ID, "")
      AnalyticsEventName.SESSION_STARTED -> {
        crashlyticsInstance.setCustomKey(KEY_DEVICE_ID, AppContainer.sessionManager.deviceId)
        crashlyticsInstance.setCustomKey(KEY_MARKET, AppContainer.sessionManager.market ?: "")
        crashlyticsInstance.setCustomKey(KEY_DRIVER_ID, AppContainer.sessionManager.driverId)
        crashlyticsInstance.setCustomKey(KEY_STORE_ID, AppContainer.sessionManager.storeId)
        // The user id is the driver id, the same value written to the driverId key just above.
        crashlyticsInstance.setUserId(AppContainer.sessionManager.driverId)
      }

      AnalyticsEventName.SESSION_ENDED -> {
        // Only the user id is cleared; the device, market, driver and store keys keep their last
        // values into the next session.
        crashlyticsInstance.setUserId("")
      }

      else -> {
        // no-op
      }
    }
  }

  override fun trackEvent(
    eventName: String,
    params: Map<String, Any?>,
  ) {
    // no-op
  }

  override fun trackFixLocationEvent(
    eventName: String,
    pulseOrderGuid: String?,
    currentLocationLatLng: String?,
    newSuggestedLatLng: String,
    errorMessage: String?,
    cancelResponse: String?,
  ) {
    // no-op
  }

  override fun trackTipsSurveyEvent(
    eventName: AnalyticsEventName,
    pulseOrderGuid: String?,
    rangeShown: Boolean,
    mapSelected: String?,
    defaultMapSetting: String,
  ) {
    // no-op
  }

  override fun triggerEvent(
    eventName: AdobeEventNames,
    eventType: AnalyticsEventType,
    eventCategory: AnalyticsEventCategory,
    eventLabel: String?,
    pulseOrderGuid: String?,
    stopNumber: Int?,
    listNumber: Int?,
  ) {
    super.triggerEvent(eventName, eventType, eventCategory, eventLabel, pulseOrderGuid, stopNumber, listNumber)
  }

  companion object {
    private const val KEY_DEVICE_ID = "deviceId"
    private const val KEY_MARKET = "market"
    private const val KEY_VISIBLE_PAGE = "visiblePage"
    private const val KEY_STORE_ID = "storeId"
    private const val KEY_DRIVER_ID = "driverId"
    private const val KEY_RUN_ID = "runId"
  }
}
