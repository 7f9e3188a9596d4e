package com.dortelor.sdk.eventtimeline.timelines.creators;

/**
 * What a transport change on the timeline changed to: a way of moving, stationary, off the grid
 * or not known.
 */
public enum TransportChangeType {
    STATIONARY,
    OFF_THE_GRID,
    TRANSPORT_UNKNOWN,
    TRANSPORT_CAR,
    TRANSPORT_BUS,
    TRANSPORT_TRAIN,
    TRANSPORT_TRAM,
    TRANSPORT_RAIL,
    TRANSPORT_VEHICLE,
    TRANSPORT_MOTORCYCLE,
    TRANSPORT_BIKING,
    TRANSPORT_WALKING,
    TRANSPORT_RUNNING,
    TRANSPORT_ON_FOOT;

    /**
     * Whether the user was in a transport (not stationary nor off the grid).
     */
    public boolean isOfTypeTransport() {
        return this != STATIONARY && this != OFF_THE_GRID;
    }

    public boolean isMotorcycleTransport() {
        return this == TRANSPORT_MOTORCYCLE;
    }
}
