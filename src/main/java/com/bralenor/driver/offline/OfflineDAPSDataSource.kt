/*
 * Answers DriverServiceDataSource calls locally, keeping one employee in memory for the life of
 * the object. createEmployee has to come first: it loads employee_profile.json into that field.
 * After that, getEmployee returns the employee, the profile create and update calls write into it,
 * and any further createEmployee gets 409. Before it, getEmployee returns 404, and the profile
 * calls change nothing but still report success. Store and driver ids are ignored, so every driver
 * sees the same employee. Vehicle and check-in calls return fixed successful results.
 */
package com.bralenor.driver.offline

import android.content.res.AssetManager
import com.bralenor.deliveryrun.dto.GoogleLatLng
import com.bralenor.deliveryrun.dto.HeatwaveBagRequestDto
import com.bralenor.deliveryrun.dto.VehicleDto
import com.bralenor.driver.core.driverservice.DriverServiceDataSource
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.protocol.profile.dto.EmployeeDto
import com.bralenor.driver.protocol.profile.dto.EmployeeProfileDto
import com.bralenor.driver.util.extensions.readAssetsFile
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.util.ArrayList

class OfflineDAPSDataSource (
    private val assetManager: AssetManager,
) : DriverServiceDataSource(
    rootURL = ""
) {

    /**
     * The mapper is built when the object is constructed and skips JSON fields the DTOs lack.
     */
    private val objectMapper: ObjectMapper = jacksonObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    /**
     * This stays null until the first successful createEmployee, and no method sets it back to
     * null.
     */
    private var employee: EmployeeDto? = null

    override suspend fun createEmployee(
        storeId: String,
        driverId: String,
        firstName: String,
        lastName: String,
    ): ServiceResult<EmployeeDto?> {
        // On a duplicate create, the stored employee is left unchanged and the caller gets 409
        // with no body.
        return if (employee != null) ServiceResult(
            successful = false,
            responseCode = 409,
            body = null,
        ) else {
            // This local name shadows the field, which is why the assignment below needs
            // this.employee.
            val employee = ServiceResult(
                successful = true,
                responseCode = 200,
                body = objectMapper.readValue(
                    assetManager.readAssetsFile("employee_profile.json"),
                    object : TypeReference<EmployeeDto>() {}
                ),
            )
            // The parsed object itself is kept, so later profile writes mutate the same instance
            // getEmployee returns.
            this.employee = employee.body
            employee
        }
    }

    override suspend fun createEmployeeProfile(
        storeId: String,
        driverId: String,
        profile: EmployeeProfileDto,
    ): ServiceResult<EmployeeProfileDto> {
        // With no employee yet, the safe call skips the write, yet success is still returned
        // echoing the given profile.
        employee?.profile = profile
        return ServiceResult(
            successful = true,
            responseCode = 200,
            body = profile
        )
    }

    override suspend fun createOrGetVehicle(
        storeId: String,
        driverId: String,
        googleLatLng: GoogleLatLng,
    ): ServiceResult<VehicleDto?> {
        // The vehicle is the same for every store, driver and location; a new VehicleDto is built
        // on each call.
        return ServiceResult(
            successful = true,
            responseCode = 200,
            body = VehicleDto(
                "99311195",
                "DRIVER",
                "2022-07-18T22:41:21.693Z",
                "2022-07-18T23:41:21.693Z",
                "VEHICLE_TOKEN_PLACEHOLDER"
            ),
        )
    }

    override suspend fun getEmployee(
        storeId: String,
        driverId: String,
    ): ServiceResult<EmployeeDto?> {
        // A stored employee yields 200 with that object; otherwise the elvis branch gives 404 with
        // a null body.
        return employee?.let {
            ServiceResult(
                successful = true,
                responseCode = 200,
                body = it
            )
        } ?: ServiceResult(
            successful = false,
            responseCode = 404,
            body = null
        )
    }

    override suspend fun getEmployeeProfileImage(
        storeId: String,
        driverId: String,
        profileId: String,
    ): ServiceResult<ByteArray?> {
        TODO("Not yet implemented")
    }

    /**
     * Nothing is recorded, and the Void result carries a null body.
     */
    override suspend fun sendDriverCheckIn(storeId: String, driverId: String,): ServiceResult<Void> {
        return ServiceResult(
            successful = true,
            responseCode = 200,
            body = null,
        )
    }

    override suspend fun updateEmployeeProfile(
        storeId: String,
        driverId: String,
        profileId: String,
        profile: EmployeeProfileDto,
    ): ServiceResult<EmployeeProfileDto> {
        // profileId is not checked; the whole profile is replaced, exactly as
        // createEmployeeProfile does.
        employee?.profile = profile
        return ServiceResult(
            successful = true,
            responseCode = 200,
            body = profile
        )
    }

    override suspend fun updateHeatwaveBagData(
        storeId: String,
        userId: String,
        heatwaveBagRequests: ArrayList<HeatwaveBagRequestDto>,
    ): ServiceResult<Void> {
        TODO("Not yet implemented")
    }
}
