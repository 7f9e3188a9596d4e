/*
 * Maps an employee JSON record to Kotlin, renaming storeId to storeNumber and employeeProfile to
 * the optional nested profile.
 */
package com.bralenor.driver.protocol.profile.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class EmployeeDto(
    @JsonProperty("storeId")
    var storeNumber: String,
    @JsonProperty("userId")
    var userId: String,
    @JsonProperty("firstName")
    var firstName: String? = null,
    @JsonProperty("lastName")
    var lastName: String? = null,
    @JsonProperty("employeeProfile")
    var profile: EmployeeProfileDto? = null
)
