/*
 * Describes a client device as JSON: its identity, OS version, battery level, battery optimization
 * flag, client type, and location permission and setting.
 */
package com.bralenor.deliveryrun.dto

import com.bralenor.deliveryrun.dto.alert.DeviceStatusAlertTypeDto
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both location fields use the device status alert type. fcmToken is the only nullable field and
 * defaults to null, so every other field must be supplied.
 */
data class DeviceDto(
    @JsonProperty("deviceId")
    var deviceId: String,

    @JsonProperty("deviceType")
    var deviceType: String,

    @JsonProperty("osVersion")
    var osVersion: String,

    @JsonProperty("fcmToken")
    var fcmToken: String? = null,

    @JsonProperty("batteryLevel")
    var batteryLevel: Int,

    @JsonProperty("clientDeviceType")
    var clientDeviceType: ClientDeviceTypeDto,

    @JsonProperty("locationPermission")
    var locationPermission: DeviceStatusAlertTypeDto,

    @JsonProperty("locationSetting")
    var locationSetting: DeviceStatusAlertTypeDto,

    @JsonProperty("batteryOptimizationOn")
    var batteryOptimizationOn: Boolean
)
