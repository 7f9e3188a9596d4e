/*
 * Describes the driver REST endpoints as a Retrofit interface, where each method maps an HTTP verb
 * and a stores/{storeId}/... path template to a typed request. Path placeholders are filled from
 * the @Path arguments by name, and @Body objects are serialized by whatever converter the Retrofit
 * instance is built with. Most methods return Deferred<Response<T>>, which needs a coroutine call
 * adapter registered on that Retrofit instance; the caller awaits the Deferred and then inspects
 * the status and body. The profile image endpoint instead returns a plain Call that the caller
 * must execute or enqueue itself.
 */
package com.bralenor.driver.core.driverservice

import com.bralenor.deliveryrun.dto.GoogleLatLng
import com.bralenor.deliveryrun.dto.HeatwaveBagRequestDto
import com.bralenor.deliveryrun.dto.VehicleDto
import com.bralenor.driver.protocol.profile.dto.EmployeeDto
import com.bralenor.driver.protocol.profile.dto.EmployeeProfileDto
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DriverWebService {
    @PUT("stores/{storeId}/drivers/{driverId}/returnDriverRequest")
    fun sendDriverCheckInAsync(
        @Path("storeId") storeId: String,
        @Path("driverId") driverId: String
    ): Deferred<Response<Void>>

    /**
     * Posts the coordinates as the JSON body and expects a VehicleDto in return.
     */
    @POST("stores/{storeId}/drivers/{userId}/createVehicle")
    fun createOrGetVehicle(
        @Path("storeId") storeId: String,
        @Path("userId") userId: String,
        @Body googleLatLng: GoogleLatLng
    ): Deferred<Response<VehicleDto>>

    /**
     * The GET and POST on this same path are told apart only by the HTTP verb; POST sends a whole
     * EmployeeDto as the body.
     */
    @POST("stores/{storeId}/employees/{userId}")
    fun createEmployee(
        @Path("storeId") storeId: String,
        @Path("userId") userId: String,
        @Body employee: EmployeeDto
    ): Deferred<Response<EmployeeDto>>

    @GET("stores/{storeId}/employees/{userId}")
    fun getEmployee(@Path("storeId") storeId: String, @Path("userId") userId: String):
            Deferred<Response<EmployeeDto>>

    /**
     * Replaces the driver's bag data with the full list sent in one PUT body, and reads no
     * response body.
     */
    @PUT("stores/{storeId}/drivers/{userId}/bags")
    fun updateHeatwaveBagData(
        @Path("storeId") storeId: String,
        @Path("userId") userId: String,
        @Body heatwaveBagRequests: java.util.ArrayList<HeatwaveBagRequestDto>
    ): Deferred<Response<Void>>

    @POST("stores/{storeId}/employees/{userId}/profiles")
    fun createEmployeeProfile(
        @Path("storeId") storeId: String,
        @Path("userId") userId: String,
        @Body profile: EmployeeProfileDto
    ): Deferred<Response<EmployeeProfileDto>>

    /**
     * Needs all three path values; a profileId that does not match any profile would target an
     * unknown resource.
     */
    @PUT("stores/{storeId}/employees/{userId}/profiles/{profileId}")
    fun updateEmployeeProfile(
        @Path("storeId") storeId: String,
        @Path("userId") userId: String,
        @Path("profileId") profileId: String,
        @Body profile: EmployeeProfileDto
    ): Deferred<Response<EmployeeProfileDto>>

    /**
     * Returns Call<ResponseBody> rather than Deferred, so the image bytes are streamed and must be
     * read and closed by the caller.
     */
    @GET("stores/{storeId}/employees/{userId}/profiles/{profileId}/image")
    fun getEmployeeProfileImage(
        @Path("storeId") storeId: String,
        @Path("userId") userId: String,
        @Path("profileId") profileId: String
    ): Call<ResponseBody>
}
