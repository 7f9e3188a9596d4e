/*
 * Declares the Retrofit HTTP endpoints that a driver app uses against the delivery-run service,
 * each keyed by a store id and a driver id in the path. A session is opened with POST, refreshed
 * with PUT and closed with DELETE. Other calls lock and pay for orders, report location and
 * alerts, and exchange profile and feedback. Functions returning Deferred need a coroutine call
 * adapter installed on the Retrofit instance, while the two suspend functions use Retrofit's
 * built-in coroutine support. Only some calls carry an Authorization header, and Retrofit leaves
 * that header out when the token is null.
 */
package com.bralenor.driver.core.driverservice

import com.bralenor.deliveryrun.dto.DeliveryEtaDto
import com.bralenor.deliveryrun.dto.DeliveryProximityDataDto
import com.bralenor.deliveryrun.dto.DeliveryRunOrderDto
import com.bralenor.deliveryrun.dto.DriverProfileDto
import com.bralenor.deliveryrun.dto.FCMTokenDto
import com.bralenor.deliveryrun.dto.FeedbackDto
import com.bralenor.deliveryrun.dto.PayLaterCompleteOrderDto
import com.bralenor.deliveryrun.dto.SessionResponseDto
import com.bralenor.deliveryrun.dto.StartSessionDto
import com.bralenor.deliveryrun.dto.alert.AlertDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Driver Service API
 */
interface DriverServiceApi {

    @POST("deliveryRun/{storeId}/{driverId}")
    fun startSession(
        @Path("storeId") storeId: String?,
        @Path("driverId") driverId: String?,
        @Body startSessionDto: StartSessionDto?,
        @Header("Authorization") accessToken: String?,
    ): Deferred<Response<SessionResponseDto>>

    @PUT("deliveryRun/updateSession/{storeId}/{driverId}")
    fun updateSessionResponse(
        @Path("storeId") storeId: String?,
        @Path("driverId") driverId: String?,
        @Header("Authorization") accessToken: String?,
    ): Deferred<Response<SessionResponseDto>>

    /**
     * Shares its path with startSession and getDeliveryRunResponse and differs from them only by
     * the DELETE method; the Void type means the response body is not read.
     */
    @HTTP(method = "DELETE", path = "deliveryRun/{storeId}/{driverId}", hasBody = true)
    fun endSessionResponse(
        @Path("storeId") storeId: String?,
        @Path("driverId") driverId: String?,
        @Header("Authorization") accessToken: String?,
    ): Deferred<Response<Void>>

    @POST("fcmToken/{storeId}/{driverId}")
    fun updateFCMTokenResponse(
        @Path("storeId") storeId: String?,
        @Path("driverId") driverId: String?,
        @Body fmcToken: FCMTokenDto?,
    ): Deferred<Response<Void>>


    @GET("deliveryRun/{storeId}/{driverId}")
    fun getDeliveryRunResponse(
        @Path("storeId") storeId: String?,
        @Path("driverId") driverId: String?,
    ): Deferred<Response<DeliveryRunOrderDto>>

    /**
     * The Int order number becomes the last path segment, so 42 gives
     * deliveryRun/lockOrder/{storeId}/{driverId}/42.
     */
    @POST("deliveryRun/lockOrder/{storeId}/{driverId}/{orderNumber}")
    fun lockOrder(
        @Header("Authorization") accessToken: String?,
        @Path("storeId") storeId: String,
        @Path("driverId") driverId: String,
        @Path("orderNumber") orderNumber: Int,
    ): Deferred<Response<Void>>


    @POST("deliveryRun/updateOrderPayment/{storeId}/{driverId}")
    suspend fun orderComplete(
        @Header("Authorization") accessToken: String?,
        @Path("storeId") storeId: String?,
        @Path("driverId") driverId: String?,
        @Body body: PayLaterCompleteOrderDto,
    ): Response<Unit>

    /**
     * Location reports go to the .../report sub-path and return a list of ETAs, the same payload
     * type that sendAlert returns from .../alert.
     */
    @PUT("deliveryRun/driverLocation/{storeId}/{driverId}/report")
    suspend fun sendProximityData(
        @Path("storeId") storeId: String,
        @Path("driverId") driverId: String,
        @Body driverLocation: DeliveryProximityDataDto,
    ): Response<List<DeliveryEtaDto>>


    @PUT("deliveryRun/driverLocation/{storeId}/{driverId}/alert")
    fun sendAlert(
        @Path("storeId") storeId: String,
        @Path("driverId") driverId: String,
        @Body alert: AlertDto,
    ): Deferred<Response<List<DeliveryEtaDto>>>


    /**
     * Profile writes and reads share one path and are told apart only by PUT versus GET.
     */
    @PUT("deliveryRun/driverProfile/{storeId}/{driverId}")
    fun sendDriverProfile(
        @Path("storeId") storeId: String,
        @Path("driverId") driverId: String,
        @Body profile: DriverProfileDto,
    ): Deferred<Response<Void>>

    @GET("deliveryRun/driverProfile/{storeId}/{driverId}")
    fun getDriverProfile(
        @Path("storeId") storeId: String,
        @Path("driverId") driverId: String,
    ): Deferred<Response<DriverProfileDto>>

    @PUT("deliveryRun/driverFeedback/{storeId}/{driverId}")
    fun sendDriverFeedbackResponse(
        @Path("storeId") storeId: String,
        @Path("driverId") driverId: String,
        @Body feedback: FeedbackDto,
    ): Deferred<Response<Void>>

}
