package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.B0_2;
import com.dortelor.protobuf.D0_2;

import java.util.List;

/**
 * Start and end have separate set checks, so a trip may carry one without the other. The waypoint
 * index must be below getWaypointsCount().
 */
public interface TripOrBuilder extends D0_2 {

    /**
     * <pre>
     * Start and end time for the trip.
     * </pre>
     *
     * @return Whether the start field is set.
     */
    boolean hasStart();

    /**
     * <pre>
     * Start and end time for the trip.
     * </pre>
     *
     * @return The start.
     */
    DateTime getStart();

    /**
     * @return Whether the end field is set.
     */
    boolean hasEnd();

    /**
     * @return The end.
     */
    DateTime getEnd();

    /**
     * <pre>
     * List of waypoints for the trip.
     * </pre>
     */
    List<Waypoint> getWaypointsList();

    /**
     * <pre>
     * List of waypoints for the trip.
     * </pre>
     */
    Waypoint getWaypoints(int index);

    /**
     * <pre>
     * List of waypoints for the trip.
     * </pre>
     */
    int getWaypointsCount();

    @Override
    B0_2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
