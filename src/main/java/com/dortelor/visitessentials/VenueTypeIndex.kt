package com.dortelor.visitessentials

/**
 * Utility for mapping venue types to venue type groups.
 */

internal object VenueTypeIndex {
    /**
     * Map of venue types to the business types of their venue type group, built once from the
     * place types.
     */
    val venueTypes: Map<String, List<String>> = run {
        // Several place types can share an internalTypeName. Their business types are merged here
        // without duplicates.
        val venueTypesMap = mutableMapOf<String, MutableSet<String>>()
        OsmPlaceTypes.growlerTypes.values.forEach {
            venueTypesMap.getOrPut(it.internalTypeName) { mutableSetOf() }.addAll(it.businessTypes)
        }

        // Each list keeps first-insertion order from the set.
        venueTypesMap.mapValues { it.value.toList() }
    }

    /**
     * Map a venue type to its venue type group, or an empty list if the venue type is unknown.
     */
    fun getVenueTypeGroup(venueTypeValue: String): List<String> {
        return venueTypes[venueTypeValue] ?: emptyList()
    }
}
