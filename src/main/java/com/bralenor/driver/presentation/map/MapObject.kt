/*
 * Describes one map point by position and title. By default it is an inactive store that is not a
 * hotspot.
 */
package com.bralenor.driver.presentation.map

import com.google.android.gms.maps.model.LatLng

data class MapObject(
    val latLng : LatLng,
    val title: String,
    val isStore: Boolean = true,
    val isHotspot: Boolean = false,
    val isActive: Boolean = false
)
