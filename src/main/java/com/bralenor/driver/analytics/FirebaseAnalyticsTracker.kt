/*
 * Sends analytics to Firebase Analytics. Most calls go through sendEvent, which builds a shared
 * envelope of session, device, run and timestamp fields from AppContainer. It then logs that
 * envelope through the string-keyed trackEvent, where every value becomes a string parameter.
 * Fix-location and tips-survey events skip the envelope and log their own bundles directly.
 * SESSION_STARTED also sets the Firebase user id and a device-id user property, setStoreId sets a
 * store user property, and the Firebase instance is looked up on each call rather than kept in a
 * field.
 */
package com.bralenor.driver.analytics

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import com.bralenor.driver.AppContainer
import com.bralenor.driver.util.getCurrentDateTime
import com.bralenor.driver.util.extensions.getOrderNumber
import com.bralenor.mobile.commons.util.extensions.getTAG
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
class FirebaseAnalyticsTracker constructor(
  private val context: Context,
) : AnalyticsProcessor {

  private fun getFirebaseAnalyticsInstance() = FirebaseAnalytics.getInstance(context)

  /**
   * A fresh event id is drawn from the session manager on every call, so each logged event gets
   * its own id even when name and value repeat.
   */
  private fun sendEvent(eventName: String, eventType: String, eventValue: String? = null) {
    val currentDateTime = getCurrentDateTime()
    // The map holds non-null Any, so the nullable page, value and market are replaced with empty
    // strings before they go in.
    val eventMap = mutableMapOf<String,Any>(
      EVENT_ID to AppContainer.sessionManager.generateNewEventId(),
      TIMESTAMP_LOCAL to currentDateTime.timeStampLocal,
      TIMESTAMP_UTC to currentDateTime.timeStampUTC,
      SESSION_ID to AppContainer.sessionManager.sessionId,
      STORE_NUMBER to AppContainer.sessionManager.storeId,
      DRIVER_ID to AppContainer.sessionManager.driverId,
      DEVICE_ID to AppContainer.sessionManager.deviceId,
      NETWORK_TYPE to AppContainer.deviceDataSource.getNetworkType(),
      RUN_ID to AppContainer.runManager.currentRunId,
      EVENT_NAME to eventName,
      EVENT_TYPE to eventType,
      EVENT_PAGE_ID to (AppContainer.sessionManager.getVisiblePage() ?: ""),
      EVENT_VALUE to (eventValue ?: ""),
      EVENT_BYOD to AppContainer.deviceDataSource.isBYOD(),
      MARKET to (AppContainer.sessionManager.market ?: ""),
      BUILD_VERSION to "4.7.3-B680"
    )
    // Manual check-in events also carry the current location and device details
    if (eventName == "MANUAL_CHECK_IN_SUCCESS" || eventName == "MANUAL_CHECK_IN_FAIL") {
      // With no known location both coordinates become 0.0, so a 0,0 point in these events means
      // there was no fix, not a real position.
      val additionalEventInfo = mapOf<String,Any>(
        CURRENT_LATITUDE to (AppContainer.locationRepository.currentLocation?.latLng?.latitude ?: 0.0),
        CURRENT_LONGITUDE to (AppContainer.locationRepository.currentLocation?.latLng?.longitude ?: 0.0),
        SITE_ID to SITE,
        DEVICE_TYPE to AppContainer.deviceDataSource.getDeviceType(),
      )
      eventMap.putAll(additionalEventInfo)
    }
    // This goes through the string overload below, which turns each value into text: isBYOD true
    // arrives as "true", and a latitude of 12.5 arrives as "12.5".
    trackEvent(eventName, eventMap)
  }

  override fun pageLoadEvent() {
    sendEvent(eventName = "PAGE_LOADED", eventType = "PAGE_LOAD")
  }

  override fun setCurrentScreen(
    activity: Activity,
    fragmentName: String,
  ) {
    // The fragment name is passed as both the screen name and the screen class.
    getFirebaseAnalyticsInstance().setCurrentScreen(activity, fragmentName, fragmentName)
  }

  override fun setStoreId(storeId: String) {
    getFirebaseAnalyticsInstance().setUserProperty(STORE_NUMBER, storeId)
  }

  override fun trackEvent(
    eventName: AnalyticsEventName,
    eventValue: String?,
  ) {
    // The envelope is logged first with type INFO. For SESSION_STARTED that event goes out before
    // the user id and device property are set.
    sendEvent(eventName = eventName.name, eventType = "INFO", eventValue)
    when (eventName) {
      AnalyticsEventName.SESSION_STARTED -> {
        getFirebaseAnalyticsInstance().setUserProperty(DEVICE_ID, AppContainer.sessionManager.deviceId)
        getFirebaseAnalyticsInstance().setUserId(AppContainer.sessionManager.driverId)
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
    // Every value is converted with toString, so a null map value is sent as the text "null"
    // rather than being dropped.
    getFirebaseAnalyticsInstance().logEvent(eventName, ParametersBuilder().apply { params.forEach { entry -> param(entry.key, entry.value.toString()) } }.bundle)
  }

  override fun trackFixLocationEvent(
    eventName: String,
    pulseOrderGuid: String?,
    currentLocationLatLng: String?,
    newSuggestedLatLng: String,
    errorMessage: String?,
    cancelResponse: String?,
  ) {
    // Unlike the envelope, bundleOf keeps null entries, so a missing guid, location, error or
    // cancel response is stored as null. The order number is derived through getOrderNumber only
    // when a guid is present.
    val parameters =
      bundleOf(
        EVENT_NAME to eventName,
        DRIVER_ID to AppContainer.sessionManager.driverId,
        ORDER_NUMBER to pulseOrderGuid?.getOrderNumber(),
        CURRENT_LAT_LNG to currentLocationLatLng,
        NEW_SUGGESTED_LAT_LONG to newSuggestedLatLng,
        ERROR_MESSAGE to errorMessage,
        CANCEL_RESPONSE to cancelResponse,
      )
    // Writes the raw arguments, including the full guid, to the debug log before the Firebase
    // call.
    LogInstrumentation.d(getTAG(), "eventName: $eventName  pulseOrderGuid:$pulseOrderGuid currentLocationLatLng: $currentLocationLatLng newSuggestedLatLong:$newSuggestedLatLng errorMessage:$errorMessage cancelResponse:$cancelResponse")
    getFirebaseAnalyticsInstance().logEvent(eventName, parameters)
  }

  override fun trackTipsSurveyEvent(
    eventName: AnalyticsEventName,
    pulseOrderGuid: String?,
    rangeShown: Boolean,
    mapSelected: String?,
    defaultMapSetting: String,
  ) {
    // Here the raw guid goes under order_number, not the derived order number used by
    // trackFixLocationEvent. rangeShown is sent as "true" or "false".
    val parameters =
      bundleOf(
        ORDER_NUMBER to pulseOrderGuid,
        RANGE_SHOWN to rangeShown.toString(),
        MAP_SELECTED to (mapSelected ?: ""),
        DEVICE_TYPE to AppContainer.deviceDataSource.getDeviceType(),
        DRIVER_ID to AppContainer.sessionManager.driverId,
        DEFAULT_MAP_SETTING to defaultMapSetting,
      )
    getFirebaseAnalyticsInstance().logEvent(eventName.name, parameters)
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
    // The category, guid, stop number and list number are not sent. The enum names become the
    // event name and type, and the label becomes eventValue.
    sendEvent(eventName = eventName.name, eventType = eventType.name, eventValue = eventLabel)
  }

  companion object {
    private const val EVENT_ID = "eventId"
    private const val TIMESTAMP_LOCAL = "timeStampLocal"
    private const val TIMESTAMP_UTC = "timeStampUTC"
    private const val SESSION_ID = "sessionId"
    private const val STORE_NUMBER = "storeNumber"
    private const val DRIVER_ID = "driverId"
    private const val DEVICE_ID = "deviceId"
    private const val EVENT_NAME = "eventName"
    private const val EVENT_TYPE = "eventType"
    private const val EVENT_PAGE_ID = "eventPageId"
    private const val EVENT_VALUE = "eventValue"
    private const val ORDER_NUMBER = "order_number"
    private const val CURRENT_LAT_LNG = "current_lat_lng"
    private const val NEW_SUGGESTED_LAT_LONG = "new_suggested_lat_lng"
    private const val ERROR_MESSAGE = "errorMessage"
    private const val CANCEL_RESPONSE = "cancel_response"
    private const val MAP_SELECTED = "map_selected"
    private const val RANGE_SHOWN = "range_shown"
    private const val DEVICE_TYPE = "deviceType"
    private const val DEFAULT_MAP_SETTING = "default_map_setting"
    private const val NETWORK_TYPE = "networkType"
    private const val RUN_ID = "runId"
    private const val EVENT_BYOD = "eventByod"
    private const val MARKET = "market"
    private const val CURRENT_LATITUDE = "currentLatitude"
    private const val CURRENT_LONGITUDE = "currentLongitude"
    private const val SITE_ID = "site_id"
    /**
     * A value, not a key: it is sent under site_id with manual check-in events.
     */
    private const val SITE = "Acme Android"
    private const val BUILD_VERSION = "buildVersion"
  }
}
