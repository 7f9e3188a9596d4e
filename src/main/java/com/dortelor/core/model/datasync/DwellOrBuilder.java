package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Start and end have separate set checks, so a dwell may carry one without the other. The waypoint
 * index must be below getWaypointsCount().
 */
public interface DwellOrBuilder extends MessageLiteOrBuilder {

    /**
     * <pre>
     * Start and end time for the dwell.
     * </pre>
     *
     * @return Whether the start field is set.
     */
    boolean hasStart();

    /**
     * <pre>
     * Start and end time for the dwell.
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
     * List of waypoints for the dwell.
     * </pre>
     */
    List<Waypoint> getWaypointsList();

    /**
     * <pre>
     * List of waypoints for the dwell.
     * </pre>
     */
    Waypoint getWaypoints(int index);

    /**
     * <pre>
     * List of waypoints for the dwell.
     * </pre>
     */
    int getWaypointsCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
