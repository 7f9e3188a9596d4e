/*
 * Recognizes Firebase data messages that carry an order event and turns their string key/value
 * payload into a FirebaseDataDto. isDriverServicePush checks only for the event key.
 * readDriverServiceData calls it first, builds the DTO from the parsed event, then copies each
 * optional key that is present, converting numbers, booleans and the fence list from text. Absent
 * keys leave the DTO's own defaults untouched.
 */
package com.bralenor.driver.fcm

import com.bralenor.driver.protocol.FCMOrderEvent
import com.bralenor.driver.protocol.FirebaseDataDto
import com.bralenor.driver.util.JsonUtil
import com.google.firebase.messaging.RemoteMessage

/**
 * The presence of this key alone marks a driver service push; its value must be the exact name of
 * an FCMOrderEvent constant.
 */
private const val ORDER_PUSH_EVENT = "orderEvent"

private const val KEY_DEVICE_ID = "deviceId"
private const val KEY_RUN_ID = "runId"
private const val KEY_GEOFENCES = "geofences"
private const val KEY_CONTACTLESS_DELIVERY = "contactlessDelivery"
private const val KEY_METERS_TRAVELED_ENABLED = "metersTravelledEnabled"
private const val KEY_TIME_REPORTING_INTERVAL = "timeReportingInSeconds"
private const val KEY_DISTANCE_REPORTING_INTERVAL = "distanceReportingInMeters"
private const val KEY_NOTIFICATION_TITLE = "notificationTitle"
private const val KEY_NOTIFICATION_BODY = "notificationBody"
private const val KEY_SURPRISEFREEAWARDED = "surpriseFreeAwarded"
private const val KEY_END_RUN_REASON = "endRunReason"
private const val KEY_DISPATCH_PAY_LATER_PROCESSING = "dispatchPayLaterProcessing"

fun RemoteMessage.isDriverServicePush(): Boolean = data.containsKey(ORDER_PUSH_EVENT)

fun RemoteMessage.readDriverServiceData(): FirebaseDataDto? {
    if (this.isDriverServicePush()) {
        val orderEventStringValue = data[ORDER_PUSH_EVENT]
        // The !! relies on the containsKey check above. valueOf throws for text that is not an
        // exact, case-matching constant name, so an unknown event throws instead of returning
        // null.
        val result = FCMOrderEvent.valueOf(orderEventStringValue!!)
        val message = FirebaseDataDto(result)

        this.data[KEY_DEVICE_ID]?.let { message.deviceId = it }
        this.data[KEY_RUN_ID]?.let { message.runId = it }
        this.data[KEY_GEOFENCES]?.let {
            val fencesList = JsonUtil.fromJsonToFenceList(it)
            // A fence payload that parses to null leaves the default geofences in place.
            if (fencesList != null) message.geofences = fencesList.toMutableList()
        }
        // toInt throws on non-integer text such as "30.5", aborting the whole parse.
        this.data[KEY_TIME_REPORTING_INTERVAL]?.let { message.timeReportingInSeconds = it.toInt() }
        this.data[KEY_DISTANCE_REPORTING_INTERVAL]?.let { message.distanceReportingInMeters = it.toInt() }
        // toBoolean gives true only for "true" in any case; other text such as "1" or "yes" gives
        // false.
        this.data[KEY_CONTACTLESS_DELIVERY]?.let { message.hasContactlessDelivery = it.toBoolean() }
        this.data[KEY_METERS_TRAVELED_ENABLED]?.let { message.metersTravelledEnabled = it.toBoolean() }
        this.data[KEY_NOTIFICATION_TITLE]?.let { message.notificationTitle = it }
        this.data[KEY_NOTIFICATION_BODY]?.let { message.notificationBody = it }
        this.data[KEY_SURPRISEFREEAWARDED]?.let { message.hasSurpriseFreeAwarded = (it.toBoolean()) }
        this.data[KEY_END_RUN_REASON]?.let { message.endRunReason = it }
        this.data[KEY_DISPATCH_PAY_LATER_PROCESSING]?.let { message.dispatchPayLaterProcessing = it.toBoolean() }

        return message
    } else {
        return null
    }
}
