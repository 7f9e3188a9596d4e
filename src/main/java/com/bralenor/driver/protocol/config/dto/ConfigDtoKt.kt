/*
 * Checks whether a possibly null config's emergency number exceeds three characters.
 */
@file:JvmName("ConfigDtoKt")

package com.bralenor.driver.protocol.config.dto

/**
 * A null config or number counts as length 0, giving false.
 */
fun ConfigDto?.isEmergencyNumberLonger(): Boolean = (this?.emergencyNumber?.length ?: 0) > 3
