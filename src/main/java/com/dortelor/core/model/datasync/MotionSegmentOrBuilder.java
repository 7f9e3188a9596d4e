package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Min and max speed and start and end times each have a set check. An unset float reads as zero,
 * so check hasMinSpeedMps2 or hasMaxSpeedMps2 before trusting a zero.
 */
public interface MotionSegmentOrBuilder extends MessageLiteOrBuilder {

    List<Waypoint> getWaypointsList();

    /**
     * The index must be from 0 to getWaypointsCount() minus 1, so an empty list accepts no index.
     */
    Waypoint getWaypoints(int index);

    int getWaypointsCount();

    /**
     * @return Whether the minSpeedMps2 field is set.
     */
    boolean hasMinSpeedMps2();

    /**
     * @return The minSpeedMps2.
     */
    float getMinSpeedMps2();

    /**
     * @return Whether the maxSpeedMps2 field is set.
     */
    boolean hasMaxSpeedMps2();

    /**
     * @return The maxSpeedMps2.
     */
    float getMaxSpeedMps2();

    /**
     * @return Whether the start field is set.
     */
    boolean hasStart();

    /**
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

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
