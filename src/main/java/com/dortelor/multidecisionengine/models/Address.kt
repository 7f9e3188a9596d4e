/*
 * Holds a serializable location made of a city name, a city classification and a country code.
 */
package com.dortelor.multidecisionengine.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the input decode to null, or to CityType.UNKNOWN for city_type.
 */
@Serializable
data class Address(
    @SerialName("city")
    val localCityName: String? = null,
    @SerialName("city_type")
    val cityType: CityType = CityType.UNKNOWN,
    @SerialName("country_code")
    val countryCode: String? = null,
)
