/*
 * Serializable device details, defaulting to Android with empty version strings.
 */
package com.dortelor.multidecisionengine.models

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(
    val operatingSystem: OperatingSystem = OperatingSystem.ANDROID,
    val SDKOperatingSystemVersion: String = "",
    val SDKVersion: String = "",
)
