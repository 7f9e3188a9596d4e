package com.dortelor.sdk.eventtimeline.timelines.stores.entries;

/**
 * The kind of venue a stationary was at. Venue events carry it as its thrift constant, its place
 * in this list (the code shows no other numbering).
 */
public enum VenueType {
    UNKNOWN,
    DRINK_DAY,
    DRINK_EVENING,
    EDUCATION_INDEPENDENT,
    EDUCATION_PARENTS,
    HEALTH,
    INDUSTRIAL,
    LEISURE_BEACH,
    LEISURE_DAY,
    LEISURE_EVENING,
    LEISURE_MUSEUM,
    LEISURE_NATURE,
    LEISURE_PARK,
    OFFICE,
    RELIGION,
    RESIDENTIAL,
    RESTO_MID,
    RESTO_SHORT,
    SHOP_LONG,
    SHOP_SHORT,
    SPORT,
    SPORT_ATTEND,
    TRAVEL_BUS,
    TRAVEL_CONFERENCE,
    TRAVEL_FILL,
    TRAVEL_HOTEL,
    TRAVEL_LONG,
    TRAVEL_SHORT;

    public short toThriftConstant() {
        return (short) ordinal();
    }
}
