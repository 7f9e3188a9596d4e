/*
 * Holds an immutable latitude and longitude pair as nullable doubles.
 */
package com.bralenor.deliveryrun.dto

data class GoogleLatLng
(
        val latitude: Double?,
        val longitude: Double?
)
