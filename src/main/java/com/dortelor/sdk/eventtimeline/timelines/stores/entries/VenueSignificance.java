package com.dortelor.sdk.eventtimeline.timelines.stores.entries;

/**
 * What a stationary's venue means to the user; a provisional value is not confirmed yet.
 */
public enum VenueSignificance {
    UNSET,
    UNKNOWN_PROVISIONAL,
    POI_PROVISIONAL,
    HOME_PROVISIONAL,
    WORK_PROVISIONAL,
    UNKNOWN,
    POI,
    HOME,
    WORK
}
