/*
 * Helpers for delivery runs: null-tolerant comparisons, run identity, payment-type icons, order
 * lookups and pruning of completed orders. The pruning step matches each geofence to an order
 * through the GUID lookup and the completion check. It then drops completed orders, so fences must
 * be handled first, while those orders are still in the list.
 */
package com.bralenor.driver.util.extensions

import androidx.annotation.DrawableRes
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.deliveryrun.dto.DeliveryRunOrderDto
import com.bralenor.deliveryrun.dto.DeliveryRunStoreInfoDto
import com.bralenor.deliveryrun.dto.MobileAppStatusTypeDto
import com.bralenor.driver.R

/**
 * Null counts as 0, so null.isGreaterThan(0.0) is false.
 */
fun Double?.isGreaterThan(value: Double) = (this ?: 0.0) > value

fun Int?.isGreaterThan(value: Int) = (this ?: 0) > value

/**
 * A run with no orders never matches, not even itself.
 */
fun DeliveryRunOrderDto.isSameRun(other: DeliveryRunOrderDto?) =
    hasOrders && runId == other?.runId

val DeliveryRunOrderDto.hasSurpriseFreeOrder: Boolean
    get() = deliveryOrders.any { it.surpriseFreeAwarded }

val DeliveryRunOrderDto.hasOrders: Boolean
    get() = !deliveryOrders.isNullOrEmpty()

/**
 * Takes the first integration whose name contains "Dortelor", case-sensitive; null when there is
 * none.
 */
val DeliveryRunStoreInfoDto.dortelorTags: Map<String, Any?>?
    get() = integrations?.find { it.name.contains("Dortelor") }?.tags

@DrawableRes
fun String?.getIconFromPaymentType(): Int {
    // These are case-sensitive substring checks; "NONE" shares the cash icon, and null or unknown
    // codes get the credit card icon.
    return if (this?.contains("Cash") == true ||
        this?.contains("NONE") == true
    ) {
        R.drawable.ic_money
    } else if (this?.contains("Check") == true) {
        R.drawable.ic_check
    } else {
        R.drawable.ic_credit_card
    }
}

@DrawableRes
fun DeliveryOrderDto?.paymentTypeIcon(): Int {
    val due = this?.paymentDue ?: 0.0
    val total = this?.paymentTotal ?: 0.0
    val paymentSize: Int? = this?.payments?.count()
    // Split payments with some amount still owing show the cash icon; otherwise the first
    // payment's code decides.
    return if (paymentSize.isGreaterThan(1) && total.isGreaterThan(due)) {
        R.drawable.ic_money
    } else {
        this?.payments?.firstOrNull()?.paymentTypeCode.getIconFromPaymentType()
    }
}

fun MobileAppStatusTypeDto?.isCompleted() = this == MobileAppStatusTypeDto.COMPLETE

fun List<DeliveryOrderDto>.getOrderByNumber(orderNumber: Int?): DeliveryOrderDto? {
    return find { it.orderNumber == orderNumber }
}
fun List<DeliveryOrderDto>.getOrderByGUID(orderGuid: String?): DeliveryOrderDto? {
    // Compares GUID strings, so a null orderGuid matches an order with no pulse GUID.
    return find { getPulseGUID(it) == orderGuid }
}

fun DeliveryRunOrderDto.removeCompletedOrderAndFence() {
    geofences.let { fences ->
        kotlin.runCatching {
            // A geofence id carries the order GUID after the '_' separator.
            fences.removeAll { fence ->
                deliveryOrders.getOrderByGUID(
                    fence.id.split("_")
                        .getOrNull(1)
                )?.mobileAppStatus.isCompleted()
            }
            // Remaining orders are re-sorted by stop number; runCatching discards any exception,
            // keeping whatever was already removed.
            deliveryOrders = deliveryOrders.filterNot { it.mobileAppStatus.isCompleted() }
                .sortedBy { it.stopNumber }
                .toMutableList()
        }
    }
}
