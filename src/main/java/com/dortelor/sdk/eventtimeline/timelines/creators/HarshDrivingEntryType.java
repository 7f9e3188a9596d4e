package com.dortelor.sdk.eventtimeline.timelines.creators;

/**
 * What a harsh driving evaluation found in its window.
 */
public enum HarshDrivingEntryType {
    NO_EVENT,
    ACCELERATING,
    BRAKING,
    TURN;

    public boolean isHarshEvent() {
        return this != NO_EVENT;
    }
}
