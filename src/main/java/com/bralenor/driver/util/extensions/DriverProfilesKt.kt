/*
 * Treats two driver profiles as equal when both are null, or when their nicknames match and their
 * phone numbers match after formatting.
 */
package com.bralenor.driver.util.extensions

import com.bralenor.deliveryrun.dto.DriverProfileDto

fun DriverProfileDto?.isSame(another: DriverProfileDto?): Boolean = if (this == null && another == null) {
    true
} else if (this == null || another == null) {
    false
} else if (nickname != another.nickname) {
    false
} else this.mobilePhoneNumber.getFormattedPhoneNumber() == another.mobilePhoneNumber.getFormattedPhoneNumber()
