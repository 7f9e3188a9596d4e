/*
 * Decides from configuration and the timeline's detected transport type whether the current trip
 * counts as car travel or two-wheeler travel.
 */
package com.dortelor.sdk.crashdetection

import com.dortelor.sdk.configuration.ConfigurationManager
import com.dortelor.sdk.ondevice.timeline.TimelineTransportType
import timeline.TimelineInfoProvider

class CarTransportChecker(
    private val configurationManager: ConfigurationManager,
    private val timelineInfoProvider: TimelineInfoProvider
) {

    fun isCarTransport(): Boolean {
        // With the check disabled, both answers are fixed: every trip counts as a car here and
        // never as a two-wheeler.
        return if (configurationManager.isTransportTypeCheckEnabled()) {
            val transportType = timelineInfoProvider.findTransportType(VehicleTransportTypes.getTransportTypes())
            transportType == TimelineTransportType.CAR
        } else {
            true
        }
    }

    fun isTwoWheelerTransport(): Boolean {
        return if (configurationManager.isTransportTypeCheckEnabled()) {
            val transportType = timelineInfoProvider.findTransportType(VehicleTransportTypes.getTransportTypes())
            // A null transport type counts as two-wheeler, so an undetermined type returns true
            // here and false from isCarTransport.
            listOf(null,
                TimelineTransportType.MOTORCYCLE,
                TimelineTransportType.BIKE
            ).contains(transportType)
        } else {
            false
        }
    }

}
