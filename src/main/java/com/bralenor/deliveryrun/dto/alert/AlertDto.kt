/*
 * Base type for alerts that Jackson reads and writes polymorphically. The alertType value in the
 * JSON selects the concrete subclass, and each subclass fixes its own alertType. Driver location
 * and metres travelled are optional fields shared by every alert; they are set through setters
 * after construction and are null by default.
 */
package com.bralenor.deliveryrun.dto.alert

import com.bralenor.driver.protocol.LatLng
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * EXISTING_PROPERTY makes Jackson use the ordinary alertType property as the type id rather than
 * writing a separate one, so each name listed below must equal its enum constant's name.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.EXISTING_PROPERTY, use = JsonTypeInfo.Id.NAME, property = "alertType")
@JsonSubTypes(
    JsonSubTypes.Type(value = GeofenceTrippedAlertDto::class, name = "GEOFENCE_TRIPPED"),
    JsonSubTypes.Type(value = DispatchReceivedAlertDto::class, name = "DISPATCH_RECEIVED"),
    JsonSubTypes.Type(
        value = DeliveryOrderRearrangedAlertDto::class,
        name = "DELIVERY_ORDER_REARRANGED"
    ),
    JsonSubTypes.Type(
        value = DriverRequestedChangeAlertDto::class,
        name = "DRIVER_REQUESTED_CHANGE"
    ),
    JsonSubTypes.Type(value = DriverEmergencyAlertDto::class, name = "DRIVER_EMERGENCY")
)
abstract class AlertDto {
    abstract val alertType: DeliveryAlertTypeDto
    var driverLocation: LatLng? = null
    var metersTravelled: Int? = null
}
