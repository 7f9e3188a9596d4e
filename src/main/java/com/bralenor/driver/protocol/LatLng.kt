/*
 * Latitude and longitude pair with an optional horizontal accuracy, null by default.
 */
package com.bralenor.driver.protocol

data class LatLng(
    val latitude: Double,
    val longitude: Double,
    var horizontalAccuracy: Double? = null
)
