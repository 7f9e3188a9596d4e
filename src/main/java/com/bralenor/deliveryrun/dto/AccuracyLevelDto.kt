/*
 * Enumerates four accuracy levels as constants, from ROOF_TOP down to UNKNOWN.
 */
package com.bralenor.deliveryrun.dto

enum class AccuracyLevelDto {ROOF_TOP, ADDRESS_RANGE, APPROXIMATE, UNKNOWN}
