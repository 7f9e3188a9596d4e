/*
 * Position snapshot; bearing and accuracy may be null, while speed defaults to zero.
 */
package com.bralenor.driver.protocol

data class CurrentLocation (
    val latLng: LatLng,
    var bearing: Float? = null,
    var accuracy: Float? = null,
    var speed: Float = 0F
)
