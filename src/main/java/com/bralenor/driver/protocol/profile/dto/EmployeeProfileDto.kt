/*
 * Holds an employee's profile as exchanged in JSON; @JsonProperty binds each property to its key,
 * so Kotlin names like profileId and nickName can differ from id and nickname. The favorite
 * product and status nest as their own types.
 */
package com.bralenor.driver.protocol.profile.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class EmployeeProfileDto(
    @JsonProperty("id")
    val profileId: String? = null,
    @JsonProperty("nickname")
    var nickName: String? = null,
    @JsonProperty("mobilePhoneNumber")
    var mobilePhoneNumber: String? = null,
    @JsonProperty("storeId")
    var storeNumber: String = "",
    @JsonProperty("userId")
    var userId: String = "",
    @JsonProperty("image")
    var image: String? = null,
    @JsonProperty("favoriteTeam")
    var favoriteTeam: String? = null,
    @JsonProperty("favoriteSong")
    var favoriteSong: String? = null,
    @JsonProperty("favoriteProduct")
    var favoriteProduct: FavoriteProductDto? = null,
    @JsonProperty("status")
    var status: ProfileStatusDto? = null
)
