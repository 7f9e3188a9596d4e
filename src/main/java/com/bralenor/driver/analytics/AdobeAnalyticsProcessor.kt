/*
 * Sends driver-app analytics to the Adobe Mobile SDK by implementing AnalyticsProcessor. Each
 * method builds a fresh context-data map and passes it to Analytics.trackState for page views or
 * to Analytics.trackAction for everything else. Values such as the visible page, driver id, store
 * id, run id and location are read from AppContainer when the call is made, so each event reflects
 * whatever those shared objects hold at that moment. Building the object configures the SDK once,
 * before any event is sent. Event names that no branch handles fall through and send nothing.
 */
package com.bralenor.driver.analytics

import android.app.Application
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import com.bralenor.driver.AppContainer
import com.bralenor.driver.util.extensions.getOrderNumber
import com.bralenor.driver.util.getCurrentDateTime

class AdobeAnalyticsProcessor(application: Application) : AnalyticsProcessor {
    /**
     * These are the context-data keys and fixed values; several constants share a string or differ
     * from their name, so check the string before adding a key.
     */
    companion object {
        /**
         * TRACK_ACTION names every action sent through trackAction, and TRACK_VIEW is used only
         * for the page-load state.
         */
        private const val TRACK_ACTION = "Dominos.Adobe.ACTION"
        private const val TRACK_VIEW = "Dominos.Adobe.VIEW"
        private const val PAGE_NAME = "page_name"
        private const val SITE_ID = "site_id"
        private const val SITE = "Domino's Android"
        private const val GROUP = "group"
        private const val STOP_NUMBER = "stop_number"
        private const val LIST_NUMBER = "list_number"
        private const val ORDER_ID = "order_id"
        /**
         * ORDER_NUMBER has the same "order_id" string as ORDER_ID, so trackFixLocationEvent writes
         * the order number under the same key as the other methods.
         */
        private const val ORDER_NUMBER = "order_id"
        private const val EVENT_NAME = "event_name"
        private const val EVENT_ACTION = "event_action"
        private const val EVENT_CATEGORY = "event_category"
        private const val EVENT_LABEL = "event_label"
        private const val RUN_ID = "run_id"
        private const val STORE_ID = "store_id"
        private const val DRIVER_ID = "driver_id"

        /**
         * These camelCase keys are used only by the manual check-in payload, and the latLng, error
         * and cancel keys only by the fix-location payload.
         */
        private const val DEVICE_TYPE = "deviceType"
        private const val DRIVER_APP = "driver_app"
        private const val CHECK_IN_TYPE = "checkInType"
        private const val CURRENT_LATITUDE = "currentLatitude"
        private const val CURRENT_LONGITUDE = "currentLongitude"
        private const val TIMESTAMP_LOCAL = "timeStampLocal"
        private const val TIMESTAMP_UTC = "timeStampUTC"
        private const val APP_VERSION = "appVersion"
        private const val CURRENT_LAT_LNG = "currentLatLng"
        private const val NEW_SUGGESTED_LAT_LNG = "newSuggestedLatLng"
        private const val ERROR_MESSAGE = "errorMessage"
        private const val CANCEL_RESPONSE = "cancelResponse"
        private const val MAP_SELECTED = "map_selected"
        private const val RANGE_SHOWN = "range_shown"
        private const val DEFAULT_MAP_SETTING = "default_map_setting"
    }


    /**
     * In debug builds, the SDK configuration is replaced with the bundled ADBMobileConfigDev.json
     * asset before the context is set. Release builds keep the SDK's default configuration. The
     * opened stream is handed to Config and is not closed here.
     */
    init {
        if (AppContainer.deviceDataSource.isDebugBuild()) {
            val configStream = application.assets.open("ADBMobileConfigDev.json")
            Config.overrideConfigStream(configStream)
        }
        Config.setContext(application)
    }

    /**
     * A page view carries only the page name, the site and the PAGE_LOAD group, and it is the only
     * event sent with trackState.
     */
    override fun pageLoadEvent() {
        val contextData = mutableMapOf<String, Any?>()
        contextData[PAGE_NAME] = AppContainer.sessionManager.getVisiblePage()
        contextData[SITE_ID] = SITE
        contextData[GROUP] = AnalyticsEventType.PAGE_LOAD.eventValue

        Analytics.trackState(TRACK_VIEW, contextData)
    }

    override fun triggerEvent(
        eventName: AdobeEventNames,
        eventType: AnalyticsEventType,
        eventCategory: AnalyticsEventCategory,
        eventLabel: String?,
        pulseOrderGuid: String?,
        stopNumber: Int?,
        listNumber: Int?
    ) {
        // This builds a generic UI action; the page name comes from the session at send time, not
        // from the caller.
        val contextData = mutableMapOf<String, Any?>()
        contextData[PAGE_NAME] = AppContainer.sessionManager.getVisiblePage()
        contextData[EVENT_NAME] = eventName.eventValue
        // The event_action key carries the event type's value here.
        contextData[EVENT_ACTION] = eventType.eventValue
        // The category is sent as its enum constant name, while the name and type are sent as
        // their eventValue strings.
        contextData[EVENT_CATEGORY] = eventCategory.name
        // A null label is still stored, so event_label is always present, possibly as null. The
        // stop and list numbers below are added only when they are non-null.
        contextData[EVENT_LABEL] = eventLabel
        contextData[SITE_ID] = SITE

        stopNumber?.let {
            contextData[STOP_NUMBER] = it
        }

        listNumber?.let {
            contextData[LIST_NUMBER] = it
        }

        // The order number is derived from the GUID with getOrderNumber. When that gives null,
        // order_id is left out entirely rather than sent as null.
        pulseOrderGuid?.let {
            val orderNumber = it.getOrderNumber()
            if (orderNumber != null) {
                contextData[ORDER_ID] = orderNumber
            }
        }

        Analytics.trackAction(TRACK_ACTION, contextData)
    }

    override fun trackEvent(eventName: String, params: Map<String, Any?>) {
        // Generic events are not reported to Adobe
    }

    /**
     * This maps lifecycle events to Adobe actions. Each branch builds its own key set, so the keys
     * present differ from one event to another.
     */
    override fun trackEvent(eventName: AnalyticsEventName, eventValue: String?) {
        when (eventName) {
            // Login reports the current driver and store ids. The category and label keys are sent
            // with null values.
            AnalyticsEventName.SESSION_STARTED -> {
                val contextData = mutableMapOf<String, Any?>(
                    SITE_ID to SITE,
                    PAGE_NAME to AppContainer.sessionManager.getVisiblePage(),
                    EVENT_NAME to AdobeEventNames.LOGIN_SUCCESS.eventValue,
                    EVENT_ACTION to AnalyticsEventType.NONE.eventValue,
                    DRIVER_ID to AppContainer.sessionManager.getDriverId(),
                    EVENT_CATEGORY to null,
                    EVENT_LABEL to null,
                    STORE_ID to AppContainer.sessionManager.getStoreId()
                )

                Analytics.trackAction(TRACK_ACTION, contextData)
            }
            // Logout sends empty strings for driver_id and store_id, so both keys are present but
            // blank.
            AnalyticsEventName.SESSION_ENDED -> {
                val contextData = mutableMapOf<String, Any?>(
                    SITE_ID to SITE,
                    PAGE_NAME to AppContainer.sessionManager.getVisiblePage(),
                    EVENT_NAME to AdobeEventNames.LOGOUT_SUCCESS.eventValue,
                    EVENT_ACTION to AnalyticsEventType.NONE.eventValue,
                    EVENT_CATEGORY to null,
                    EVENT_LABEL to null,
                    DRIVER_ID to "",
                    STORE_ID to ""
                )

                Analytics.trackAction(TRACK_ACTION, contextData)
            }
            // Both check-in outcomes share one payload. Here event_name holds the
            // AnalyticsEventName constant itself rather than a string value. No event_action,
            // category or label keys are set.
            AnalyticsEventName.MANUAL_CHECK_IN_FAIL,
            AnalyticsEventName.MANUAL_CHECK_IN_SUCCESS -> {
                // In the app version, dots and hyphens become underscores, so "4.12.0-rc" is sent
                // as "4_12_0_rc".
                val contextData = mutableMapOf<String, Any?>(
                    PAGE_NAME to AppContainer.sessionManager.getVisiblePage(),
                    EVENT_NAME to eventName,
                    SITE_ID to SITE,
                    STORE_ID to AppContainer.sessionManager.getStoreId(),
                    DEVICE_TYPE to AppContainer.deviceDataSource.getDeviceType(),
                    DRIVER_ID to AppContainer.sessionManager.getDriverId(),
                    CHECK_IN_TYPE to DRIVER_APP,
                    APP_VERSION to AppContainer.deviceDataSource.getAppVersionNumber().replace(
                        Regex("[.-]"),
                        "_"
                    )
                )
                // Latitude and longitude are added only when a current location with a latLng
                // exists. Each one is checked on its own.
                AppContainer.locationRepository.currentLocation?.latLng?.latitude?.let {
                    contextData[CURRENT_LATITUDE] = it
                }
                AppContainer.locationRepository.currentLocation?.latLng?.longitude?.let {
                    contextData[CURRENT_LONGITUDE] = it
                }
                // Each timestamp comes from its own getCurrentDateTime call and is left out when
                // it is null.
                getCurrentDateTime().timeStampLocal?.let {
                    contextData[TIMESTAMP_LOCAL] = it
                }
                getCurrentDateTime().timeStampUTC?.let {
                    contextData[TIMESTAMP_UTC] = it
                }
                // run_id is added only while currentRunId is non-null.
                AppContainer.runManager.currentRunId?.let {
                    contextData[RUN_ID] = it
                }
                Analytics.trackAction(TRACK_ACTION, contextData)
            }
            // Starting a run is reported as the FETCH_ORDERS action. The current run id is put in
            // unfiltered, so it may be null.
            AnalyticsEventName.RUN_STARTED -> {
                val contextData = mutableMapOf<String?, Any?>(
                    SITE_ID to SITE,
                    PAGE_NAME to AppContainer.sessionManager.getVisiblePage(),
                    EVENT_NAME to AdobeEventNames.FETCH_ORDERS.eventValue,
                    EVENT_ACTION to AnalyticsEventType.NONE.eventValue,
                    EVENT_CATEGORY to null,
                    EVENT_LABEL to null,
                    RUN_ID to AppContainer.runManager.currentRunId
                )
                Analytics.trackAction(TRACK_ACTION, contextData)
            }
            // Ending a run sends run_id as an empty string rather than the finished run's id.
            AnalyticsEventName.RUN_ENDED -> {
                val contextData = mutableMapOf<String?, Any?>(
                    SITE_ID to SITE,
                    PAGE_NAME to AppContainer.sessionManager.getVisiblePage(),
                    EVENT_NAME to AdobeEventNames.END_RUN.eventValue,
                    EVENT_ACTION to AnalyticsEventType.NONE.eventValue,
                    EVENT_CATEGORY to null,
                    EVENT_LABEL to null,
                    RUN_ID to ""
                )
                Analytics.trackAction(TRACK_ACTION, contextData)
            }
            // CANCEL and YES_I_AM_IN build identical maps. page_name is the NAV_SDK_POPUP value
            // rather than the visible page, and event_name is the caller's eventValue, which may
            // be null.
            AnalyticsEventName.CANCEL -> {
                val contextData = mutableMapOf<String?, Any?>(
                    SITE_ID to SITE,
                    PAGE_NAME to AdobeEventNames.NAV_SDK_POPUP.eventValue,
                    EVENT_NAME to eventValue,
                    EVENT_ACTION to AnalyticsEventType.NONE.eventValue,
                    EVENT_CATEGORY to null,
                    EVENT_LABEL to null,
                    DRIVER_ID to AppContainer.sessionManager.getDriverId(),
                    STORE_ID to AppContainer.sessionManager.getStoreId()
                )
                Analytics.trackAction(TRACK_ACTION, contextData)
            }
            AnalyticsEventName.YES_I_AM_IN -> {
                val contextData = mutableMapOf<String?, Any?>(
                    SITE_ID to SITE,
                    PAGE_NAME to AdobeEventNames.NAV_SDK_POPUP.eventValue,
                    EVENT_NAME to eventValue,
                    EVENT_ACTION to AnalyticsEventType.NONE.eventValue,
                    EVENT_CATEGORY to null,
                    EVENT_LABEL to null,
                    DRIVER_ID to AppContainer.sessionManager.getDriverId(),
                    STORE_ID to AppContainer.sessionManager.getStoreId()
                )
                Analytics.trackAction(TRACK_ACTION, contextData)
            }
            else -> Unit
        }
    }

    /**
     * Only TIPS_SURVEY is reported. Its payload has no site_id, page_name or event keys.
     */
    override fun trackTipsSurveyEvent(
        eventName: AnalyticsEventName,
        pulseOrderGuid: String?,
        rangeShown: Boolean,
        mapSelected: String?,
        defaultMapSetting: String
    ) {
        when (eventName) {
            AnalyticsEventName.TIPS_SURVEY -> {
                val contextData = mutableMapOf<String, Any?>(
                    MAP_SELECTED to mapSelected,
                    RANGE_SHOWN to rangeShown,
                    DRIVER_ID to AppContainer.sessionManager.getDriverId(),
                    DEVICE_TYPE to AppContainer.deviceDataSource.getDeviceType(),
                    DEFAULT_MAP_SETTING to defaultMapSetting
                )
                pulseOrderGuid?.let {
                    val orderNumber = it.getOrderNumber()
                    if (orderNumber != null) {
                        // Here the order number is converted with toInt so that it is sent as an
                        // integer. A non-numeric value would throw NumberFormatException.
                        contextData[ORDER_ID] = orderNumber.toInt()
                    }
                }
                Analytics.trackAction(TRACK_ACTION, contextData)
            }
            else -> Unit
        }
    }

    /**
     * Every argument goes into the map as given, so null inputs produce keys with null values.
     * order_id is null when pulseOrderGuid is null or gives no order number.
     */
    override fun trackFixLocationEvent(
        eventName: String,
        pulseOrderGuid: String?,
        currentLocationLatLng: String?,
        newSuggestedLatLng: String,
        errorMessage: String?,
        cancelResponse: String?
    ) {
        val contextData = mutableMapOf<String, Any?>(
            EVENT_NAME to eventName,
            DRIVER_ID to AppContainer.sessionManager.getDriverId(),
            ORDER_NUMBER to pulseOrderGuid?.getOrderNumber(),
            CURRENT_LAT_LNG to currentLocationLatLng,
            NEW_SUGGESTED_LAT_LNG to newSuggestedLatLng,
            ERROR_MESSAGE to errorMessage,
            CANCEL_RESPONSE to cancelResponse
        )
        Analytics.trackAction(TRACK_ACTION, contextData)
    }
}
