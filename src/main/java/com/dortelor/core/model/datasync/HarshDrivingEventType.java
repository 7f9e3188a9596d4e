/*
 * Converts between the integer that HarshDrivingEvent stores for its primary and secondary type
 * and these constants; forNumber reads it, and getNumber writes it.
 */
package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.Internal;

/**
 * Kind of a harsh driving event.
 */
public enum HarshDrivingEventType implements Internal.EnumLite {
    HARSH_DRIVING_EVENT_TYPE_NO_EVENT(0),
    HARSH_DRIVING_EVENT_TYPE_ACCELERATING(1),
    HARSH_DRIVING_EVENT_TYPE_BRAKING(2),
    HARSH_DRIVING_EVENT_TYPE_TURN(3),
    /**
     * Stands for any stored number outside 0 to 3, such as 7, which HarshDrivingEvent.getType
     * reports here.
     */
    UNRECOGNIZED(-1);

    private final int value;

    HarshDrivingEventType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // Passing UNRECOGNIZED to HarshDrivingEvent's setters throws here, since it has no number
        // to store.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @return The constant of that wire number, or null for a number that has none.
     */
    public static HarshDrivingEventType forNumber(int value) {
        switch (value) {
            case 0:
                return HARSH_DRIVING_EVENT_TYPE_NO_EVENT;
            case 1:
                return HARSH_DRIVING_EVENT_TYPE_ACCELERATING;
            case 2:
                return HARSH_DRIVING_EVENT_TYPE_BRAKING;
            case 3:
                return HARSH_DRIVING_EVENT_TYPE_TURN;
            // Covers every other number, -1 included.
            default:
                return null;
        }
    }
}
