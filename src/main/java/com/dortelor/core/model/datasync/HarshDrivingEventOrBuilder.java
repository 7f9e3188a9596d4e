package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Carries two classifications, each with its own confidence: type with confidencePercent, and
 * typeMotorcycle with confidenceMotorcyclePercent. Both enums also expose a raw wire number that
 * keeps unknown values. Only start and end have set checks, so the percentages and magnitude read
 * as zero when unset.
 */
public interface HarshDrivingEventOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();

    /**
     * @return The type.
     */
    HarshDrivingEventType getType();

    /**
     * @return The confidencePercent.
     */
    int getConfidencePercent();

    /**
     * @return The confidenceMotorcyclePercent.
     */
    int getConfidenceMotorcyclePercent();

    /**
     * @return The magnitudeMps2.
     */
    float getMagnitudeMps2();

    /**
     * <pre>
     * Start time of the harsh driving event.
     * </pre>
     *
     * @return Whether the start field is set.
     */
    boolean hasStart();

    /**
     * <pre>
     * Start time of the harsh driving event.
     * </pre>
     *
     * @return The start.
     */
    DateTime getStart();

    /**
     * <pre>
     * End time of the harsh driving event.
     * </pre>
     *
     * @return Whether the end field is set.
     */
    boolean hasEnd();

    /**
     * <pre>
     * End time of the harsh driving event.
     * </pre>
     *
     * @return The end.
     */
    DateTime getEnd();

    /**
     * <pre>
     * The waypoints that make up the harsh driving event.
     * </pre>
     */
    List<Waypoint> getWaypointsList();

    /**
     * <pre>
     * The waypoints that make up the harsh driving event.
     * </pre>
     */
    Waypoint getWaypoints(int index);

    /**
     * <pre>
     * The waypoints that make up the harsh driving event.
     * </pre>
     */
    int getWaypointsCount();

    /**
     * @return The enum numeric value on the wire for typeMotorcycle.
     */
    int getTypeMotorcycleValue();

    /**
     * @return The typeMotorcycle.
     */
    HarshDrivingEventType getTypeMotorcycle();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
