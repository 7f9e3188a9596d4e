package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * The type is also exposed as its raw wire number, which keeps values that match no
 * GeofenceEventType constant.
 */
public interface GeofenceEventOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();

    /**
     * @return The type.
     */
    GeofenceEventType getType();

    /**
     * @return Whether the time field is set.
     */
    boolean hasTime();

    /**
     * @return The time.
     */
    DateTime getTime();

    /**
     * @return Whether the triggeringWaypoint field is set.
     */
    boolean hasTriggeringWaypoint();

    /**
     * @return The triggeringWaypoint.
     */
    Waypoint getTriggeringWaypoint();

    List<Geofence> getGeofencesList();

    /**
     * The index must be below getGeofencesCount(), so an empty list accepts no index.
     */
    Geofence getGeofences(int index);

    int getGeofencesCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
