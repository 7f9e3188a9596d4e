/*
 * Turns ETA results into display strings and map markers, using a dash string whenever a value is
 * missing. A fence id carries an ORDER or STORE prefix and the order GUID after the first
 * underscore. Order ETAs are looked up in the order repository and placed at the order's location,
 * while other ETAs become a store marker at the session's store position.
 */
package com.bralenor.driver.util.extensions

import android.content.res.Resources
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.location.DistanceUnits
import com.bralenor.driver.presentation.map.MapObject
import com.bralenor.driver.protocol.LatLng
import com.google.android.gms.maps.model.LatLng as GoogleLatLng
import com.google.android.gms.maps.model.MarkerOptions
import eta2.EtaResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * The precision is an exponent: 10 to the power 2.0 gives 100, so minutes keep two decimals.
 */
const val DECIMAL_PLACE = 2.0
const val SECONDS_IN_MINUTE = 60.0
const val BASE_TEN = 10.0
const val ZERO = "0"
fun dateToTime(is24Hour: Boolean, date: Date): String {
    // Locale.US keeps the AM/PM marker in English whatever the device language.
    val timeFormat = if (is24Hour) "HH:mm" else "hh:mm a"
    return SimpleDateFormat(timeFormat, Locale.US).format(date)
}
fun EtaResult.getCurrentRemainingTime(resources: Resources) : String {
    val seconds = this.remainingTime
    return if (seconds != null) {
        // Traced: 5 s gives 0.08 and shows "0"; 45 s gives 0.75 and the under-one-minute text; 61
        // s gives 1.02, which ceil shows as "2".
        val minutes = (secondsToMinutesDouble(seconds))
        when {
            minutes <= 0.1 -> ZERO
            minutes <= 1.0 -> resources.getString(R.string.under_one_minute)
            else -> ceil(minutes).toInt().toString()
        }
    } else {
        resources.getString(R.string.dash_string)
    }
}
fun EtaResult.getCurrentEta(is24Hour : Boolean): String {
    return dateTime?.let { dateToTime(is24Hour, it) }
        ?: AppContainer.resourceHelper.getString(R.string.dash_string)
}
fun EtaResult.getCurrentDistance(resources: Resources): String {
    val distance = this.distance
    return if (distance != null) {
        //The distance from the api is always in meters
        val distanceInMeter = distance
        val locale = Locale.getDefault()
        val locationUnit =
                if (locale.isImperial()) DistanceUnits.metersToMiles(distanceInMeter) else DistanceUnits.metersToKM(
                        distanceInMeter
                )
        // Uses one decimal and the default locale, so the separator may be a comma, and the string
        // carries no unit label.
        String.format("%.1f", locationUnit)
    } else {
        resources.getString(R.string.dash_string)
    }
}
fun EtaResult.toMapObject(): MapObject? {
    // An order ETA yields null when its order is unknown or has no location. Any other ETA,
    // whatever its prefix, becomes the store marker, or null when no store position is stored.
    return if (this.isOrderEta()) {
        val order = getOrderFromEta()
        if (order != null) {
            val latLng = getGoogleLatLng(order.navigationProperties)
            if (latLng != null) {
                // isActive marks the order whose pulse GUID equals the repository's active order
                // GUID.
                MapObject(
                    latLng = latLng,
                    title = AppContainer.resourceHelper.getPoundString(order.getLast3DigitOrderNumber()),
                    isStore = false,
                    isHotspot = order.isHotspotOrder(),
                    isActive = getPulseGUID(order) == AppContainer.etaRepository.activeOrderGUID
                )
            } else {
                null
            }
        } else {
            null
        }
    } else AppContainer.sessionManager.storeLatLng?.let {
        MapObject(
            latLng = it.getGoogleLatLng(),
            title = "Store",
            isStore = true
        )
    }
}
fun LatLng.getGoogleLatLng(): GoogleLatLng {
    return GoogleLatLng(this.latitude, this.longitude)
}
fun secondsToMinutesDouble(seconds: Int): Double {
    val decimalPlace = DECIMAL_PLACE
    val power = BASE_TEN.pow(decimalPlace)
    // Example: 100 s is 1.6667 min; times 100 rounds to 167, and dividing back gives 1.67.
    return (((seconds / SECONDS_IN_MINUTE) * power).roundToInt() / power)
}
/* To create a list of map marker options.
 */
fun List<EtaResult>.getMapList(): List<MarkerOptions> {
    val markerList = mutableListOf<MarkerOptions>()
    // ETAs that produce no map object are skipped, so the list may be shorter than the input but
    // keeps its order.
    this.forEach { eta ->
        val marker = eta.toMapObject()?.getMarker()
        if(marker != null){
            markerList.add(marker)
        }
    }
    return markerList
}
/* MarkerOptions is a collection of setters for defining properties
 * of the marker like its icon, title, position, etc.
 */
fun MapObject.getMarker(): MarkerOptions {
    return MarkerOptions().apply {
        position(latLng)
        title(this@getMarker.title)
        AppContainer.resourceHelper.getBitmapDescriptor(this@getMarker)?.let { icon(it) }
        if (isStore) {
            // Store objects need sessionManager.storeId to be set; a null id throws here.
            snippet(AppContainer.resourceHelper.getPoundString(AppContainer.sessionManager.storeId!!))
        }
    }
}
fun EtaResult.getMatchingOrderByGUID() = if (isOrderEta()) AppContainer.orderRepository.getOrderByGUID(getIdValue()) else null
fun String.isDebugFence() = this.contains("DEBUG")
fun EtaResult.isStoreEta() = this.fenceId.startsWith("STORE")
fun EtaResult.isOrderEta() = this.fenceId.startsWith("ORDER")
fun String.isStoreFence() = this.startsWith("STORE")
fun String.isOrderFence() = this.startsWith("ORDER")
/**
 * For "ORDER_abc" this gives "abc". Any text after a second underscore is dropped, and an id with
 * no underscore gives null.
 */
fun EtaResult.getIdValue(): String? = fenceId.split("_").getOrNull(1)
/**
 * A null ETA, an order that is not found, or an order without navigation properties or an address
 * all count as a null address.
 */
fun EtaResult?.isAddressNull(): Boolean {
    if(this == null) return true
    val order = AppContainer.orderRepository.getOrderByGUID(getIdValue())
    val address = order?.navigationProperties?.address
    return address == null
}
fun EtaResult.getOrderFromEta(): DeliveryOrderDto? {
    /*This variable is the order we obtained from searching for the order in the order repository based on the ID in the fence information.*/
    val order = AppContainer.orderRepository.getOrderByGUID(getIdValue())
    // A non-order ETA returns null even when an order matches its id.
    return if(order != null && isOrderEta()) order else null
}

/** Road distances are given in miles in these countries, in kilometres elsewhere. */
fun Locale.isImperial(): Boolean = country in setOf("US", "GB", "LR", "MM")
