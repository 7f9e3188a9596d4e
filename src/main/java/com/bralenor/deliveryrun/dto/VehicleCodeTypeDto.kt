/*
 * Fixed set of vehicle codes, each combining ownership with a vehicle kind.
 */
package com.bralenor.deliveryrun.dto

enum class VehicleCodeTypeDto {
    COMPANY_BIKE, COMPANY_CAR, COMPANY_SCOOTER, PERSONAL_BIKE, PERSONAL_CAR, PERSONAL_SCOOTER
}
