package com.dortelor.visitessentials

/**
 * The venue types of the visit model. A type's categorical hierarchy is its name's parts, the
 * broadest first: leisure_beach is [leisure, beach].
 */
@Suppress("EnumEntryName")
enum class VenueType {
    unknown,
    drink_day,
    drink_evening,
    education_independent,
    education_parents,
    health,
    industrial,
    leisure_beach,
    leisure_day,
    leisure_evening,
    leisure_museum,
    leisure_nature,
    leisure_park,
    office,
    religion,
    residential,
    resto_mid,
    resto_short,
    shop_long,
    shop_short,
    sport,
    sport_attend,
    travel_bus,
    travel_conference,
    travel_fill,
    travel_hotel,
    travel_long,
    travel_short;

    val categoricalHierarchy: List<String>
        get() = name.split('_')
}
