package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.Internal;

/**
 * Role of the phone's user in a transport.
 */
public enum TransportOccupantRole implements Internal.EnumLite {
    TRANSPORT_OCCUPANT_ROLE_UNAVAILABLE(0),
    TRANSPORT_OCCUPANT_ROLE_DRIVER(1),
    TRANSPORT_OCCUPANT_ROLE_PASSENGER(2),
    UNRECOGNIZED(-1);

    private final int value;

    TransportOccupantRole(int value) {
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
    public static TransportOccupantRole forNumber(int value) {
        switch (value) {
            case 0:
                return TRANSPORT_OCCUPANT_ROLE_UNAVAILABLE;
            case 1:
                return TRANSPORT_OCCUPANT_ROLE_DRIVER;
            case 2:
                return TRANSPORT_OCCUPANT_ROLE_PASSENGER;
            default:
                return null;
        }
    }
}
