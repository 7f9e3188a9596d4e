/*
 * Declares the store-scoped driver and employee operations that a concrete HTTP client must
 * provide, all as suspend functions keyed by store and driver id. Each one yields a ServiceResult,
 * and the nullable payload types leave room for a successful call that carries no body.
 */
package com.bralenor.driver.core.driverservice

import api.BaseApiClient
import com.bralenor.deliveryrun.dto.GoogleLatLng
import com.bralenor.deliveryrun.dto.HeatwaveBagRequestDto
import com.bralenor.deliveryrun.dto.VehicleDto
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.protocol.profile.dto.EmployeeDto
import com.bralenor.driver.protocol.profile.dto.EmployeeProfileDto

/**
 * The root URL is handed unchanged to BaseApiClient; subclasses supply the transport for every
 * abstract call.
 */
abstract class DriverServiceDataSource(rootURL: String) : BaseApiClient(rootURL) {
    abstract suspend fun sendDriverCheckIn(storeId: String, driverId: String): ServiceResult<Void>

    /**
     * Takes the driver's GoogleLatLng as input and yields a nullable VehicleDto, so callers must
     * handle a success with no vehicle.
     */
    abstract suspend fun createOrGetVehicle(
        storeId: String,
        driverId: String,
        googleLatLng: GoogleLatLng
    ): ServiceResult<VehicleDto?>

    abstract suspend fun createEmployee(
        storeId: String,
        driverId: String,
        firstName: String,
        lastName: String
    ): ServiceResult<EmployeeDto?>

    abstract suspend fun getEmployee(storeId: String, driverId: String): ServiceResult<EmployeeDto?>

    abstract suspend fun updateHeatwaveBagData(
        storeId: String,
        userId: String,
        heatwaveBagRequest: ArrayList<HeatwaveBagRequestDto>
    ): ServiceResult<Void>

    /**
     * Create and update both return the stored EmployeeProfileDto; update also needs the profileId
     * of an existing profile.
     */
    abstract suspend fun createEmployeeProfile(
        storeId: String,
        driverId: String,
        profile: EmployeeProfileDto
    ): ServiceResult<EmployeeProfileDto>

    abstract suspend fun updateEmployeeProfile(
        storeId: String,
        driverId: String,
        profileId: String,
        profile: EmployeeProfileDto
    ): ServiceResult<EmployeeProfileDto>

    /**
     * The image comes back as raw bytes, or as null when no body is returned.
     */
    abstract suspend fun getEmployeeProfileImage(
        storeId: String,
        driverId: String,
        profileId: String
    ): ServiceResult<ByteArray?>
}
