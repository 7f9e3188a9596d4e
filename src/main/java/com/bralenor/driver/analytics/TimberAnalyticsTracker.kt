/*
 * Writes each analytics call to the debug log through Timber and sends nothing anywhere else. Each
 * override formats its arguments into a single message. Most tag that message with the class's
 * TAG, while both trackEvent overloads use Timber's default tag. setCurrentScreen is left to the
 * interface default.
 */
package com.bralenor.driver.analytics

import android.app.Activity
import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.util.extensions.getTAG
import timber.log.Timber

class TimberAnalyticsTracker : AnalyticsProcessor {

  override fun pageLoadEvent() {
    // Prints whatever the session manager reports as visible, which may be null.
    Timber.tag(getTAG()).d("pageLoadEvent: ${AppContainer.sessionManager.getVisiblePage()}")
  }

  override fun setCurrentScreen(
    activity: Activity,
    screenName: String,
  ) {
    super.setCurrentScreen(activity, screenName)
  }

  override fun setStoreId(storeId: String) {
    Timber.tag(getTAG()).d("setStoreId: $storeId")
  }

  override fun trackEvent(
    eventName: AnalyticsEventName,
    eventValue: String?,
  ) {
    Timber.d("$eventName, $eventValue")
  }

  override fun trackEvent(
    eventName: String,
    params: Map<String, Any?>,
  ) {
    Timber.d("trackEvent: $eventName, params: $params")
  }

  override fun trackFixLocationEvent(
    eventName: String,
    pulseOrderGuid: String?,
    currentLocationLatLng: String?,
    newSuggestedLatLng: String,
    errorMessage: String?,
    cancelResponse: String?,
  ) {
    Timber.tag(getTAG()).d("eventName: $eventName  pulseOrderGuid:$pulseOrderGuid currentLocationLatLng: $currentLocationLatLng newSuggestedLatLong:$newSuggestedLatLng errorMessage:$errorMessage cancelResponse:$cancelResponse")
  }

  override fun trackTipsSurveyEvent(
    eventName: AnalyticsEventName,
    pulseOrderGuid: String?,
    rangeShown: Boolean,
    mapSelected: String?,
    defaultMapSetting: String,
  ) {
    Timber.tag(getTAG()).d("trackTipsSurveyEvent: $pulseOrderGuid  rangeShown:$rangeShown mapSelected:$mapSelected defaultMapSetting:$defaultMapSetting")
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
    // Logs the enums' eventValue properties, while the Firebase tracker sends their names. The
    // category is still logged by name.
    Timber.tag(getTAG()).d("triggerEvent: ${eventName.eventValue}, ${eventType.eventValue}, ${eventCategory.name}, $eventLabel, $pulseOrderGuid, $stopNumber, $listNumber")
  }
}
