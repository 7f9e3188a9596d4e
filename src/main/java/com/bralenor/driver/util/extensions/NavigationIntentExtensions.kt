/*
 * Builds an intent that opens the navigation app named by the receiver package string at the
 * active ETA's destination. Store ETAs aim at the session store's coordinates. Order ETAs, and
 * store ETAs without stored coordinates, fall back to the order found by the fence's id. No intent
 * results when no ETA is active or no destination is found.
 */
package com.bralenor.driver.util.extensions

import android.content.Intent
import androidx.core.net.toUri
import com.bralenor.deliveryrun.dto.AccuracyLevelDto
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.deliveryrun.dto.NavigationPropertiesDto
import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.util.extensions.isFalse
import com.google.android.gms.maps.model.LatLng

fun String.getNavigationIntent(): Intent? {
    val activeETA = AppContainer.etaRepository.activeEtaResultLiveData.value
    return if (activeETA != null) {
        val intent = if (activeETA.isStoreEta()) {
            val latLng = AppContainer.sessionManager.storeLatLng
            if (latLng != null) {
                buildIntent(this, "${latLng.latitude}, ${latLng.longitude}")
            } else {
                null
            }
        } else null
        // returning either the buildIntent for a store eta or the buildIntent for an order destination
        intent ?: AppContainer.orderRepository.getOrderByGUID(activeETA.getIdValue())
            .getNavigationDest()?.let {
                buildIntent(this, it)
            }
    } else null
}
fun getGoogleLatLng(npDto: NavigationPropertiesDto?): LatLng? {
    val location = npDto?.location
    return if (location != null) {
        LatLng(location.latitude, location.longitude)
    } else {
        null
    }
}
fun NavigationPropertiesDto?.isAccurateLocation(): Boolean {
    val npDto = this
    // Requires the properties to be present, partialMatch to be judged false by isFalse, and a
    // ROOF_TOP accuracy level.
    return npDto != null && npDto.partialMatch.isFalse() && npDto.accuracyLevel == AccuracyLevelDto.ROOF_TOP
}
fun NavigationPropertiesDto?.isLatLngNull(): Boolean {
    val npDto = this
    // A coordinate of exactly 0.0 on either axis counts as missing, as do null properties or a
    // null location.
    return npDto?.location?.latitude == 0.0 || npDto?.location?.longitude == 0.0 || npDto?.location == null
}
private fun buildIntent(packageName: String, destination: String): Intent {
    val latLng = if (packageName.contains("google")) {
        // Only a transportation mode equal to "Biking" selects bike routing; every other value,
        // null included, uses driving.
        val mode = if (AppContainer.sessionManager.transportationMode == "Biking") "b" else "d"
        "google.navigation:q=$destination&mode=$mode"
    } else {
        null
    }
    // setPackage sends the view intent straight to the named app instead of offering a chooser.
    return Intent(Intent.ACTION_VIEW).apply {
        // Non-Google packages get a Waze link
        data = latLng?.toUri()
            ?: "https://waze.com/ul?q=$destination&navigate=yes".toUri()
        setPackage(packageName)
    }
}

/** Extension forms of the order helpers in DeliveryOrderExtensionsKt, as the views call them. */
fun DeliveryOrderDto?.getPulseGUID(): String? = getPulseGUID(this)

fun DeliveryOrderDto?.isActiveOrder(): Boolean = isActiveOrder(this)
