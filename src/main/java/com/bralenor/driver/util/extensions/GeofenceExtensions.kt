/*
 * Advances a fence's transition state by one distance sample, mutating fenceState and
 * fenceEnterTimeInMilliSec and returning the new state. Inside the radius, a fresh entry records
 * the time and goes to ENTER, or straight to DWELL when the dwell time is at most one second.
 * Outside the radius, INSIDE and DWELL become EXIT and every other state becomes OUTSIDE.
 */
package com.bralenor.driver.util.extensions

import com.bralenor.deliveryrun.dto.FenceTransitionState
import com.bralenor.deliveryrun.dto.GeofenceConfigurationDto

fun GeofenceConfigurationDto.updateCurrentFenceState(
    distanceFromFence: Int,
    currentTimeInMillis: Long
) : FenceTransitionState {
    var isUpdateFenceStateDone = false
    if (distanceFromFence <= radiusMeters) {
        when (fenceState) {
            // Example: with a dwell of 30000 ms, an entry at 1000 and a sample at 31000, the gap
            // is 30000 and the state becomes DWELL. ENTER with no entry time falls through to
            // OUTSIDE below.
            FenceTransitionState.ENTER -> fenceEnterTimeInMilliSec?.let {
                if (currentTimeInMillis - it >= dwellInMilliSec)
                    fenceState = FenceTransitionState.DWELL
                isUpdateFenceStateDone = true
            }

            FenceTransitionState.OUTSIDE,
            FenceTransitionState.EXIT -> {
                fenceEnterTimeInMilliSec = currentTimeInMillis
                fenceState = if (dwellInMilliSec <= 1000) {
                    FenceTransitionState.DWELL
                } else {
                    FenceTransitionState.ENTER
                }
                isUpdateFenceStateDone = true
            }

            FenceTransitionState.NONE -> {
                fenceState = FenceTransitionState.INSIDE
                isUpdateFenceStateDone = true
            }

            else -> isUpdateFenceStateDone = true
        }
    }

    if (!isUpdateFenceStateDone) {
        fenceState = when (fenceState) {
            FenceTransitionState.INSIDE,
            FenceTransitionState.DWELL -> FenceTransitionState.EXIT
            else -> FenceTransitionState.OUTSIDE
        }
    }
    // A null state inside the radius stays null and is reported as NONE.
    return fenceState ?: FenceTransitionState.NONE
}
