/*
 * Fans analytics calls out to every registered AnalyticsProcessor, so callers deal with one object
 * instead of each backend. Processors are kept in a plain list, and each public method loops over
 * it in registration order. Arguments are forwarded unchanged except where defaults or
 * empty-string substitutions apply. Nothing is sent until a processor is registered, and the list
 * offers no way to remove one.
 */
package com.bralenor.driver.analytics

import android.app.Activity

class AnalyticsManager {

    /**
     * Duplicates are allowed, so a processor registered twice receives each event twice.
     */
    private val analyticsProcessorList: MutableList<AnalyticsProcessor> = mutableListOf()

    /**
     * This returns the list's add result, which for this mutable list is always true.
     */
    fun registerProcessor(analyticsProcessor: AnalyticsProcessor) : Boolean {
        return analyticsProcessorList.add(analyticsProcessor)
    }

    fun pageLoadEvent() {
        for (processor in analyticsProcessorList) {
            processor.pageLoadEvent()
        }
    }

    /**
     * With the defaults, a bare call reports a TAP on a BUTTON with no label, order or positions.
     * orderId reaches each processor as its pulseOrderGuid argument.
     */
    fun triggerEvent(
        eventName: AdobeEventNames,
        eventType: AnalyticsEventType = AnalyticsEventType.TAP,
        eventCategory: AnalyticsEventCategory = AnalyticsEventCategory.BUTTON,
        eventLabel: String? = null,
        orderId: String? = null,
        stopNumber: Int? = null,
        listNumber: Int? = null
    ) {
        for (processor in analyticsProcessorList) {
            processor.triggerEvent(
                eventName,
                eventType,
                eventCategory,
                eventLabel,
                orderId,
                stopNumber,
                listNumber
            )
        }
    }

    fun setCurrentScreen(activity: Activity, fragmentName: String) {
        for (processor in analyticsProcessorList) {
            processor.setCurrentScreen(activity, fragmentName)
        }
    }

    /**
     * This forwards to each processor's setStoreId under a different name.
     */
    fun setStoreNumber(storeNumber: String) {
        for (processor in analyticsProcessorList) {
            processor.setStoreId(storeNumber)
        }
    }

    /**
     * Errors go through the params overload, so statusCode and errorDetail are present even when
     * null. AdobeAnalyticsProcessor sends nothing for that overload.
     */
    fun trackError(eventName: AnalyticsEventName, statusCode: Int? = null, detail: String? = null) {
        trackEvent(eventName, mapOf("statusCode" to statusCode, "errorDetail" to detail))
    }

    fun trackEvent(eventName: AnalyticsEventName, eventValue: String? = null) {
        for (processor in analyticsProcessorList) {
            processor.trackEvent(eventName, eventValue)
        }
    }

    /**
     * Processors receive the enum constant's name, for example "SESSION_STARTED", as a plain
     * string.
     */
    fun trackEvent(eventName: AnalyticsEventName, params: Map<String, Any?>) {
        for (processor in analyticsProcessorList) {
            processor.trackEvent(eventName.name, params)
        }
    }

    fun trackTipsSurveyEvent(
        eventName: AnalyticsEventName,
        pulseOrderGuid: String?,
        rangeShown: Boolean,
        mapSelected: String?,
        defaultMapSetting: String
    ) {
        for (processor in analyticsProcessorList) {
            processor.trackTipsSurveyEvent(
                eventName,
                pulseOrderGuid,
                rangeShown,
                mapSelected,
                defaultMapSetting
            )
        }
    }

    /**
     * A null suggested location or error message becomes an empty string before forwarding, while
     * cancelResponse stays nullable. The GUID and current location are non-null here even though
     * the processor accepts null for them.
     */
    fun trackFixLocationEvent(
        eventName: String,
        pulseOrderGuid: String,
        currentLocationLatLng: String,
        newSuggestedLatLng: String?,
        errorMessage: String?,
        cancelResponse: String?
    ) {
        for (processor in analyticsProcessorList) {
            processor.trackFixLocationEvent(
                eventName,
                pulseOrderGuid,
                currentLocationLatLng,
                newSuggestedLatLng ?: "",
                errorMessage ?: "",
                cancelResponse
                    )
        }
    }

}
