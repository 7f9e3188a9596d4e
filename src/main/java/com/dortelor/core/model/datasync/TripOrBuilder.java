package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Start and end have separate set checks, so a trip may carry one without the other. The waypoint
 * index must be below getWaypointsCount().
 */
public interface TripOrBuilder extends MessageLiteOrBuilder {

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
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
