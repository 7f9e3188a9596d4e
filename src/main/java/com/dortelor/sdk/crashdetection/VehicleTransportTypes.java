/*
 * Holds the fixed list of transport types treated as vehicles (car, motorcycle and bike); it is
 * built once and returned by getTransportTypes as a raw List of TimelineTransportType values.
 */
package com.dortelor.sdk.crashdetection;

import com.dortelor.sdk.ondevice.timeline.TimelineTransportType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class VehicleTransportTypes {
    private static final List<TimelineTransportType> TRANSPORT_TYPES =
            CollectionsKt.listOf(new TimelineTransportType[] {
                    TimelineTransportType.CAR,
                    TimelineTransportType.MOTORCYCLE,
                    TimelineTransportType.BIKE
            });

    public static final List getTransportTypes() {
        return TRANSPORT_TYPES;
    }
}
