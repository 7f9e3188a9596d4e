package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.Internal;

/**
 * Operating system of the sending device.
 */
public enum OS implements Internal.EnumLite {
    OS_UNSPECIFIED(0),
    OS_ANDROID(1),
    UNRECOGNIZED(-1);

    private final int value;

    OS(int value) {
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
    public static OS forNumber(int value) {
        switch (value) {
            case 0:
                return OS_UNSPECIFIED;
            case 1:
                return OS_ANDROID;
            default:
                return null;
        }
    }
}
