/*
 * Maps transport modes to and from their wire numbers. forNumber turns a stored number into a
 * constant, and getNumber turns a constant back into its number. UNRECOGNIZED stands for numbers
 * with no constant, which TransportInfo.getMode reports when forNumber returns null.
 */
package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.Internal;

/**
 * Mode of a transport.
 */
public enum TransportMode implements Internal.EnumLite {
    TRANSPORT_MODE_UNKNOWN(0),
    TRANSPORT_MODE_BICYCLE(1),
    TRANSPORT_MODE_WALKING(2),
    TRANSPORT_MODE_RUNNING(3),
    TRANSPORT_MODE_ON_FOOT(4),
    TRANSPORT_MODE_TRAM(5),
    TRANSPORT_MODE_TRAIN(6),
    TRANSPORT_MODE_CAR(7),
    TRANSPORT_MODE_BUS(8),
    TRANSPORT_MODE_MOTORCYCLE(9),
    TRANSPORT_MODE_RAIL(10),
    TRANSPORT_MODE_VEHICLE(11),
    /**
     * The -1 is never produced by getNumber, and forNumber(-1) matches no case, so it returns
     * null.
     */
    UNRECOGNIZED(-1);

    private final int value;

    TransportMode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // Because of this check, TransportInfo.setMode(UNRECOGNIZED) throws
        // IllegalArgumentException instead of storing -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @return The constant of that wire number, or null for a number that has none.
     */
    public static TransportMode forNumber(int value) {
        switch (value) {
            case 0:
                return TRANSPORT_MODE_UNKNOWN;
            case 1:
                return TRANSPORT_MODE_BICYCLE;
            case 2:
                return TRANSPORT_MODE_WALKING;
            case 3:
                return TRANSPORT_MODE_RUNNING;
            case 4:
                return TRANSPORT_MODE_ON_FOOT;
            case 5:
                return TRANSPORT_MODE_TRAM;
            case 6:
                return TRANSPORT_MODE_TRAIN;
            case 7:
                return TRANSPORT_MODE_CAR;
            case 8:
                return TRANSPORT_MODE_BUS;
            case 9:
                return TRANSPORT_MODE_MOTORCYCLE;
            case 10:
                return TRANSPORT_MODE_RAIL;
            case 11:
                return TRANSPORT_MODE_VEHICLE;
            // For example, forNumber(12) returns null, so getMode gives UNRECOGNIZED while
            // getModeValue still returns 12.
            default:
                return null;
        }
    }
}
