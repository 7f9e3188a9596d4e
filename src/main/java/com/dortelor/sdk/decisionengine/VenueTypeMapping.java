/*
 * Holds a fixed table that converts the timeline store's venue types into the visit-essentials
 * venue types. getVenueHierarchy in the engine wrapper uses it to get a categorical hierarchy for
 * stationary events. Each key maps to the constant of the same name in lower case. The table is
 * built once when the class initialises, through Kotlin's mapOf, which keeps entries in the order
 * they are written.
 */
package com.dortelor.sdk.decisionengine;

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueType;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Any VenueType constant added later must also be added here, or its lookup returns null and
 * stationary events at that venue carry no hierarchy.
 */
public final class VenueTypeMapping {

    /**
     * Static mapping of external SDK venue types to visit essentials venue types.
     */
    private static final Map<VenueType, com.dortelor.visitessentials.VenueType> venueTypeMap = MapsKt.mapOf(
            TuplesKt.to(VenueType.UNKNOWN, com.dortelor.visitessentials.VenueType.unknown),
            TuplesKt.to(VenueType.DRINK_DAY, com.dortelor.visitessentials.VenueType.drink_day),
            TuplesKt.to(VenueType.DRINK_EVENING, com.dortelor.visitessentials.VenueType.drink_evening),
            TuplesKt.to(VenueType.EDUCATION_INDEPENDENT, com.dortelor.visitessentials.VenueType.education_independent),
            TuplesKt.to(VenueType.EDUCATION_PARENTS, com.dortelor.visitessentials.VenueType.education_parents),
            TuplesKt.to(VenueType.HEALTH, com.dortelor.visitessentials.VenueType.health),
            TuplesKt.to(VenueType.INDUSTRIAL, com.dortelor.visitessentials.VenueType.industrial),
            TuplesKt.to(VenueType.LEISURE_BEACH, com.dortelor.visitessentials.VenueType.leisure_beach),
            TuplesKt.to(VenueType.LEISURE_DAY, com.dortelor.visitessentials.VenueType.leisure_day),
            TuplesKt.to(VenueType.LEISURE_EVENING, com.dortelor.visitessentials.VenueType.leisure_evening),
            TuplesKt.to(VenueType.LEISURE_MUSEUM, com.dortelor.visitessentials.VenueType.leisure_museum),
            TuplesKt.to(VenueType.LEISURE_NATURE, com.dortelor.visitessentials.VenueType.leisure_nature),
            TuplesKt.to(VenueType.LEISURE_PARK, com.dortelor.visitessentials.VenueType.leisure_park),
            TuplesKt.to(VenueType.OFFICE, com.dortelor.visitessentials.VenueType.office),
            TuplesKt.to(VenueType.RELIGION, com.dortelor.visitessentials.VenueType.religion),
            TuplesKt.to(VenueType.RESIDENTIAL, com.dortelor.visitessentials.VenueType.residential),
            TuplesKt.to(VenueType.RESTO_MID, com.dortelor.visitessentials.VenueType.resto_mid),
            TuplesKt.to(VenueType.RESTO_SHORT, com.dortelor.visitessentials.VenueType.resto_short),
            TuplesKt.to(VenueType.SHOP_LONG, com.dortelor.visitessentials.VenueType.shop_long),
            TuplesKt.to(VenueType.SHOP_SHORT, com.dortelor.visitessentials.VenueType.shop_short),
            TuplesKt.to(VenueType.SPORT, com.dortelor.visitessentials.VenueType.sport),
            TuplesKt.to(VenueType.SPORT_ATTEND, com.dortelor.visitessentials.VenueType.sport_attend),
            TuplesKt.to(VenueType.TRAVEL_BUS, com.dortelor.visitessentials.VenueType.travel_bus),
            TuplesKt.to(VenueType.TRAVEL_CONFERENCE, com.dortelor.visitessentials.VenueType.travel_conference),
            TuplesKt.to(VenueType.TRAVEL_FILL, com.dortelor.visitessentials.VenueType.travel_fill),
            TuplesKt.to(VenueType.TRAVEL_HOTEL, com.dortelor.visitessentials.VenueType.travel_hotel),
            TuplesKt.to(VenueType.TRAVEL_LONG, com.dortelor.visitessentials.VenueType.travel_long),
            TuplesKt.to(VenueType.TRAVEL_SHORT, com.dortelor.visitessentials.VenueType.travel_short)
    );

    /**
     * Gets the venue type mapping.
     *
     * @return A map with the keys being the {@link VenueType} and the values
     * being the {@link com.dortelor.visitessentials.VenueType}.
     */
    public static final Map<VenueType, com.dortelor.visitessentials.VenueType> getVenueTypeMap() {
        // Every call returns the same shared map instance, so callers look up values directly; a
        // key with no entry gives null from get.
        return venueTypeMap;
    }
}
