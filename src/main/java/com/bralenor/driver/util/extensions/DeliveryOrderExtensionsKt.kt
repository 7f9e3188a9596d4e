/*
 * Derives what the driver app shows and navigates to for a delivery order. This covers names,
 * address and instruction text, payment status and total, grouped order lines, map marker icons
 * and a navigation destination. Hotspot orders take their own path throughout: the address comes
 * from the hotspot, and the instructions are read as ':'-separated fields. Marker, active-order
 * and navigation helpers read from AppContainer's repositories, resource helper and analytics, so
 * they need those in place.
 */
package com.bralenor.driver.util.extensions

import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.DrawableRes
import app.util.CurrencyUtils
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.deliveryrun.dto.DriverInfoDto
import com.bralenor.deliveryrun.dto.OrderLineDto
import com.bralenor.deliveryrun.dto.ServiceMethodTypeDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.protocol.profile.dto.EmployeeDto
import com.bralenor.mobile.commons.util.extensions.isNullOrBlank

/**
 * Falls back to the last three digits of the order number when the customer name gives no value.
 */
fun DeliveryOrderDto.getFirstNameWithInitial() = customerName.firstNameWithInitial
    ?: ("${getLast3DigitOrderNumber()}")

/**
 * Hotspot orders yield an empty string rather than null, so no suite is ever shown for them.
 */
fun DeliveryOrderDto.getSuite(): String? =
    if (isHotspotOrder()) "" else customerAddress?.suite

/**
 * For example, 12345 gives "345", while numbers under three digits come back whole.
 */
fun DeliveryOrderDto.getLast3DigitOrderNumber(): String = orderNumber.toString().takeLast(3)

// Hotspot orders keep several ':'-separated fields in the delivery instructions.
fun DeliveryOrderDto.getCustomerInstructions(): String {
    return if (isHotspotOrder()) {
        deliveryInstructions?.split(":")?.let {
            if (it.count() > 1) {
                // This is the second field, so "A:leave at desk:Gate 4" gives "leave at desk";
                // text without ':' is returned whole.
                it[1]
            } else {
                deliveryInstructions
            }
        }
    } else {
        // Null instructions become an empty string on both branches.
        deliveryInstructions
    } ?: ""
}

fun DeliveryOrderDto.getAddressLine1(): String {
    return if (isHotspotOrder()) {
        deliveryHotspot?.hotspotName
    } else {
        customerAddress?.street
    } ?: ""
}

fun DeliveryOrderDto.getHotspotDetails(): String {
    return if (isHotspotOrder()) {
        deliveryInstructions?.split(":")?.let {
            if (it.count() > 2) {
                // This is the third field, so "A:leave at desk:Gate 4" gives "Gate 4"; with fewer
                // than three fields the full instructions are returned.
                it[2]
            } else {
                deliveryInstructions
            }
        }
    } else {
        deliveryInstructions
    } ?: ""
}

fun DeliveryOrderDto.getPaymentStatus(): PaymentStatusType {
    // The comparison is exact, so any nonzero due amount, negative included, reads as DUE.
    return if (paymentDue == 0.0) {
        PaymentStatusType.PAID
    } else {
        PaymentStatusType.DUE
    }
}

fun DeliveryOrderDto.isHotspotOrder(): Boolean {
    return serviceMethod == ServiceMethodTypeDto.HOTSPOT
}

fun DeliveryOrderDto.getOrderTotal(): String {
    // With two or more payments and 0 < due < total, only the due part is shown; for example,
    // total 30 and due 10 shows 10. Null payments count as 0.
    return if (payments?.count().isGreaterThan(1) &&
        paymentTotal.isGreaterThan(paymentDue) && paymentDue.isGreaterThan(0.0)
    ) {
        CurrencyUtils.getFormatCurrency(paymentDue)
    } else {
        CurrencyUtils.getFormatCurrency(paymentTotal)
    }
}

fun DeliveryOrderDto.getSortedProductLineList(): List<List<OrderLineDto>> {
    val categories: MutableList<List<OrderLineDto>> = mutableListOf()
    orderDetails?.let { lines ->
        Categories.entries.forEach { category ->
            lines[category.getCategoryValue()]?.let {
                categories.add(it)
            }
        }
    }

    return categories
}

fun DeliveryOrderDto.isLoyalty(): Boolean? {
    // Gives null, not false, for non-loyalty or unknown customers.
    return if (loyaltyCustomer == true) {
        true
    } else {
        null
    }
}

fun DeliveryOrderDto.isNavigationPossible(): Boolean {
    val address = navigationProperties?.address
    // A non-blank address suffices; otherwise navigation needs properties whose isLatLngNull() is
    // false.
    if (address == null || address.isBlank()) {
        val properties = navigationProperties
        if (properties == null || properties.isLatLngNull()) {
            return false
        }
    }
    return true
}

fun List<DeliveryOrderDto>.hasNewOrders(newOrders: List<DeliveryOrderDto>): Boolean {
    // The check is positional: equal size with matching stop and order numbers at every index
    // means unchanged, so a reordering counts as new.
    if (size != newOrders.size) {
        return true
    }
    for (index in indices) {
        if (this[index].stopNumber != newOrders[index].stopNumber) {
            return true
        }
        if (this[index].orderNumber != newOrders[index].orderNumber) {
            return true
        }
    }
    return false
}

fun DeliveryOrderDto?.getResizedMarkerIcon(): Bitmap? =
    AppContainer.resourceHelper.run {
        // A null order still gets the inactive marker, scaled to 30x30.
        getResizedBitmap(getMarkerIcon(this@getResizedMarkerIcon), width = 30, height = 30)
    }

@DrawableRes
fun getMarkerIcon(orderDto: DeliveryOrderDto?): Int {
    orderDto?.let {
        // The hotspot check runs first, so an active hotspot order shows the hotspot marker.
        return if (it.isHotspotOrder()) {
            R.drawable.bitmap_marker_hotspot_order
        } else if (isActiveOrder(orderDto)) {
            R.drawable.bitmap_marker_active
        } else {
            R.drawable.bitmap_marker_inactive
        }
    }
    return R.drawable.bitmap_marker_inactive
}

fun isActiveOrder(order: DeliveryOrderDto?): Boolean {
    order ?: return false

    // The active GUID from the ETA repository is resolved to an order number through the order
    // repository; if it resolves to nothing, the result is false.
    return order.orderNumber == AppContainer.etaRepository.getActiveOrderGUID().getOrderNumber()
}

fun getPulseGUID(order: DeliveryOrderDto?): String? = order?.pulseOrderGuid?.toString()

/**
 * Prefers the URI-encoded address; only when it is blank or missing does it use the location as
 * "lat, lng" and log an analytics event.
 */
fun DeliveryOrderDto?.getNavigationDest(): String? = this.let { order ->
    order?.navigationProperties?.address?.takeIf { !it.isNullOrBlank() }?.let { Uri.encode(it) }
        ?: order?.navigationProperties?.location?.run {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.NAVIGATION_USING_LATLNG)
            "${this.latitude}, ${this.longitude}"
        }
}

fun String?.getOrderNumber() =
    AppContainer.orderRepository.getOrderByGUID(this)?.orderNumber

fun getName(employeeDto: EmployeeDto?): String? = when {
    // Both names are joined only when both are non-blank; a lone first name is returned as is, and
    // a lone last name gives null.
    employeeDto?.firstName?.isNotBlank() == true && employeeDto?.lastName?.isNotBlank() == true -> {
        "${employeeDto?.firstName ?: ""} ${employeeDto?.lastName ?: ""}"
    }

    employeeDto?.firstName?.isNotBlank() == true -> employeeDto?.firstName

    else -> null
}

fun getDriverName(employeeDto: DriverInfoDto?): String? {
    return when {
        // Same rule as getName, applied to the driver fields.
        employeeDto?.driverFirstName?.isNotBlank() == true && employeeDto?.driverLastName?.isNotBlank() == true ->
            "${employeeDto?.driverFirstName ?: ""} ${employeeDto?.driverLastName ?: ""}"

        employeeDto?.driverFirstName?.isNotBlank() == true -> employeeDto?.driverFirstName
        else -> null
    }
}

fun Int.getLast3DigitOrderNumber(): String = toString().takeLast(3)
