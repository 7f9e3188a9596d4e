/*
 * Maps crash severities to integer wire numbers in both directions: getNumber gives the number of
 * a known constant, and forNumber turns a number back into a constant.
 */
package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.Internal;

/**
 * Severity of a vehicle crash.
 */
public enum VehicleCrashEventSeverity implements Internal.EnumLite {
    VEHICLE_CRASH_EVENT_SEVERITY_UNSPECIFIED(0),
    VEHICLE_CRASH_EVENT_SEVERITY_LOW(1),
    VEHICLE_CRASH_EVENT_SEVERITY_MEDIUM(2),
    VEHICLE_CRASH_EVENT_SEVERITY_HIGH(3),
    UNRECOGNIZED(-1);

    private final int value;

    VehicleCrashEventSeverity(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED stands for a number with no constant, so its -1 is never handed out as a
        // real wire value.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @return The constant of that wire number, or null for a number that has none.
     */
    public static VehicleCrashEventSeverity forNumber(int value) {
        switch (value) {
            case 0:
                return VEHICLE_CRASH_EVENT_SEVERITY_UNSPECIFIED;
            case 1:
                return VEHICLE_CRASH_EVENT_SEVERITY_LOW;
            case 2:
                return VEHICLE_CRASH_EVENT_SEVERITY_MEDIUM;
            case 3:
                return VEHICLE_CRASH_EVENT_SEVERITY_HIGH;
            // Numbers outside 0 to 3, including -1, land here, so callers must handle the null.
            default:
                return null;
        }
    }
}
