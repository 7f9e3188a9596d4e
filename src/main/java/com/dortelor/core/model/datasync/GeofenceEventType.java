package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.Internal;

/**
 * Entry into or exit from a geofence.
 */
public enum GeofenceEventType implements Internal.EnumLite {
    GEOFENCE_EVENT_TYPE_UNSPECIFIED(0),
    GEOFENCE_EVENT_TYPE_ENTRY(1),
    GEOFENCE_EVENT_TYPE_EXIT(2),
    UNRECOGNIZED(-1);

    private final int value;

    GeofenceEventType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @return The constant of that wire number, or null for a number that has none.
     */
    public static GeofenceEventType forNumber(int value) {
        switch (value) {
            case 0:
                return GEOFENCE_EVENT_TYPE_UNSPECIFIED;
            case 1:
                return GEOFENCE_EVENT_TYPE_ENTRY;
            case 2:
                return GEOFENCE_EVENT_TYPE_EXIT;
            default:
                return null;
        }
    }
}
