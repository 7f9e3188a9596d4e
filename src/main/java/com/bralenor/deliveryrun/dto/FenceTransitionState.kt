/*
 * Lists geofence states; NONE is the state a new configuration starts in.
 */
package com.bralenor.deliveryrun.dto

enum class FenceTransitionState{NONE,ENTER, DWELL,EXIT, INSIDE, OUTSIDE}
