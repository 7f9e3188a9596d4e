package com.dortelor.sdk.eventtimeline.transportclassification;

import androidx.annotation.Nullable;

/**
 * A way of moving that the transport classification gives. Each mode goes into events as its
 * event constant, the code the timeline's transport markers use for that way of moving (walking 2,
 * running 3, biking 4, car 5, train 6, tram 7, bus 8, on foot 11, vehicle 12, rail 13, motorcycle
 * 14); idle, not moving, takes the stationary code 1.
 */
public enum ClassifiedTransportMode {
    IDLE(1),
    WALKING(2),
    RUNNING(3),
    BIKING(4),
    CAR(5),
    TRAIN(6),
    TRAM(7),
    BUS(8),
    ON_FOOT(11),
    VEHICLE(12),
    RAIL(13),
    MOTORCYCLE(14);

    private final byte eventConstant;

    ClassifiedTransportMode(int eventConstant) {
        this.eventConstant = (byte) eventConstant;
    }

    public byte toEventConstant() {
        return eventConstant;
    }

    /**
     * The mode of an event constant; null for a missing or unknown one.
     */
    @Nullable
    public static ClassifiedTransportMode fromEventConstant(@Nullable Byte eventConstant) {
        if (eventConstant != null) {
            for (ClassifiedTransportMode mode : values()) {
                if (mode.eventConstant == eventConstant) {
                    return mode;
                }
            }
        }
        return null;
    }
}
