/*
 * Defines the coroutine-facing contract for the driver delivery-run service, with one suspend
 * function for each DriverServiceApi call. Ids, tokens and bodies are non-null here, although the
 * Retrofit interface accepts nulls for many of them. Most functions wrap their outcome in
 * ServiceResult, so callers must handle the two Result-returning functions differently.
 */
package com.bralenor.driver.core.driverservice

import api.BaseApiClient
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
import com.bralenor.driver.core.oauth.ServiceResult

/**
 * The root URL is passed straight to BaseApiClient, and concrete subclasses supply every function
 * body.
 */
abstract class DriverServiceClient(rootURL: String) : BaseApiClient(rootURL) {
    abstract suspend fun startSession(
        storeId: String,
        driverId: String,
        startSessionDto: StartSessionDto,
        accessToken: String,
    ): ServiceResult<SessionResponseDto>


    abstract suspend fun updateSession(
        storeId: String,
        driverId: String,
        accessToken: String,
    ): ServiceResult<SessionResponseDto>


    abstract suspend fun endSession(
        storeId: String,
        driverId: String,
        accessToken: String,
    ): ServiceResult<Void>


    abstract suspend fun updateFCMToken(
        storeId: String,
        driverId: String,
        fcmToken: FCMTokenDto,
    ): ServiceResult<Void>


    abstract suspend fun getDeliveryRun(
        storeId: String,
        driverId: String,
    ): ServiceResult<DeliveryRunOrderDto>


    /**
     * The access token comes last here but first in DriverServiceApi.lockOrder, so argument order
     * differs between the two layers.
     */
    abstract suspend fun lockOrder(
        storeId: String,
        driverId: String,
        orderNumber: Int,
        accessToken: String,
    ): ServiceResult<Void>


    /**
     * This function and sendProximityData are the only ones returning Kotlin's Result, and both
     * pair with the suspend rather than Deferred endpoints of DriverServiceApi.
     */
    abstract suspend fun completeOrder(
        storeId: String,
        driverId: String,
        accessToken: String,
        body: PayLaterCompleteOrderDto,
    ): Result<Unit>


    abstract suspend fun sendProximityData(
        storeId: String,
        driverId: String,
        driverLocation: DeliveryProximityDataDto,
    ): Result<List<DeliveryEtaDto>>


    abstract suspend fun sendAlert(
        storeId: String,
        driverId: String,
        alertDto: AlertDto,
    ): ServiceResult<List<DeliveryEtaDto>>

    abstract suspend fun sendDriverProfile(
        storeId: String,
        driverId: String,
        profile: DriverProfileDto,
    ): ServiceResult<Void>

    abstract suspend fun getDriverProfile(
        storeId: String,
        driverId: String,
    ): ServiceResult<DriverProfileDto>

    abstract suspend fun sendDriverFeedback(
        storeId: String,
        driverId: String,
        feedback: FeedbackDto,
    ): ServiceResult<Void>
}
