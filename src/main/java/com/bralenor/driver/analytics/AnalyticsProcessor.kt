package com.bralenor.driver.analytics

import android.app.Activity

/**
 * One analytics back end that [AnalyticsManager] forwards each event to. The screen, store and
 * button-event calls are optional; a processor that does not track them leaves them as they are.
 */
interface AnalyticsProcessor {
    fun pageLoadEvent()

    fun setCurrentScreen(activity: Activity, screenName: String) = Unit

    fun setStoreId(storeId: String) = Unit

    fun trackEvent(eventName: AnalyticsEventName, eventValue: String?)

    fun trackEvent(eventName: String, params: Map<String, Any?>)

    fun trackTipsSurveyEvent(
        eventName: AnalyticsEventName,
        pulseOrderGuid: String?,
        rangeShown: Boolean,
        mapSelected: String?,
        defaultMapSetting: String
    )

    fun trackFixLocationEvent(
        eventName: String,
        pulseOrderGuid: String?,
        currentLocationLatLng: String?,
        newSuggestedLatLng: String,
        errorMessage: String?,
        cancelResponse: String?
    )

    fun triggerEvent(
        eventName: AdobeEventNames,
        eventType: AnalyticsEventType,
        eventCategory: AnalyticsEventCategory,
        eventLabel: String?,
        pulseOrderGuid: String?,
        stopNumber: Int?,
        listNumber: Int?
    ) = Unit
}
