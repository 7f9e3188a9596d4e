/*
 * Holds a token's access codes; the list defaults to null, not to empty.
 */
package com.bralenor.driver.protocol

data class JWTTokenDto(
    val accessCodes: List<String>? = null
)
