/*
 * Stands in for the driver web service by answering each call from bundled JSON assets or fixed
 * success results. A preference picks the scenario once, at construction. getDeliveryRun parses
 * that scenario asset as the run and loads the matching ETA list into shared state. sendAlert
 * returns that list and sendProximityData counts it down in place, so both expect getDeliveryRun
 * to have run first. Until it has, and for the empty and failure scenarios, the list is null.
 */
package com.bralenor.driver.offline

import android.content.SharedPreferences
import android.content.res.AssetManager
import org.apache.commons.lang3.StringUtils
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
import com.bralenor.driver.AppContainer
import com.bralenor.driver.core.driverservice.DriverServiceClient
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.util.extensions.readAssetsFile
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

class OfflineDriverServiceDataSource(private val assetManager: AssetManager,
                                     sharedPreferences: SharedPreferences)
    : DriverServiceClient("") {

    /**
     * Read only once, so a changed preference takes effect only on a new instance. The value names
     * the delivery-run asset and, with an "eta_" prefix, the ETA asset.
     */
    private val offlineType = sharedPreferences.getString("prefs_offline_order_type", "no_order.json")
            ?: "no_order.json"

    /**
     * Skips JSON fields the DTOs lack instead of failing, so assets may carry extra data.
     */
    private val objectMapper = jacksonObjectMapper().configure(
        DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /**
     * getDeliveryRun replaces this list, while sendAlert and sendProximityData read it. The DTOs
     * inside are changed in place by the countdown.
     */
    private var currentEtaList: List<DeliveryEtaDto>? = null

    private fun getMockedSessionResponse(): SessionResponseDto =
        objectMapper.readValue(
            assetManager.readAssetsFile("start_session_response.json")
        )

    private fun getMockedDeliveryRun(fileName: String): DeliveryRunOrderDto {
        return objectMapper.readValue(assetManager.readAssetsFile(fileName))
    }

    private fun getMockedSuccessResponse(): ServiceResult<Void> =
        ServiceResult(successful = true, responseCode = 200)

    @Throws(JsonProcessingException::class)
    private fun getMockedEtaResponse(): List<DeliveryEtaDto>? {
        // The empty scenario, and any scenario whose name contains "failure", has no ETA asset, so
        // no list is loaded.
        if (StringUtils.equals(offlineType, "no_order.json")
            || StringUtils.contains(offlineType, "failure")) {

            return null
        }

        //read the eta list
        val etaList: MutableList<DeliveryEtaDto> = objectMapper.readValue(assetManager.readAssetsFile("eta_$offlineType"))

        //add store to eta list
        val deliveryEtaSeconds = etaList.last().etaSecondsTo
        val storeId: String = AppContainer.sessionManager.storeId
        // The appended store entry takes twice the last stop's ETA, so 300 becomes 600. A null ETA
        // stays null, and an asset holding an empty list makes last() above throw
        // NoSuchElementException.
        val storeEta = DeliveryEtaDto("STORE_$storeId", deliveryEtaSeconds?.times(2), 100)

        etaList.add(storeEta)

        return etaList
    }

    /**
     * Start and update both return the same session asset, read again on each call, and ignore
     * their arguments.
     */
    override suspend fun startSession(storeId: String, driverId: String, startSessionDto: StartSessionDto, accessToken: String): ServiceResult<SessionResponseDto> =
        ServiceResult(successful = true, body = getMockedSessionResponse())

    override suspend fun updateSession(storeId: String, driverId: String, accessToken: String): ServiceResult<SessionResponseDto> =
        ServiceResult(successful = true, body = getMockedSessionResponse())

    override suspend fun endSession(storeId: String, driverId: String, accessToken: String) =
        getMockedSuccessResponse()

    /**
     * The delivery run comes from the scenario file itself, so each scenario needs a delivery-run
     * asset and, unless it is excluded above, an "eta_" asset, whose ETAs each fetch loads afresh.
     */
    override suspend fun getDeliveryRun(storeId: String, driverId: String): ServiceResult<DeliveryRunOrderDto> =
        ServiceResult(successful = true, body = getMockedDeliveryRun(offlineType))
            .also { currentEtaList = getMockedEtaResponse() }

    override suspend fun getDriverProfile(storeId: String, driverId: String): ServiceResult<DriverProfileDto> {
        val profileDto: DriverProfileDto =
            objectMapper.readValue(assetManager.readAssetsFile("profile.json"))

        return ServiceResult(successful = true, body = profileDto, responseCode = 200)
    }

    override suspend fun lockOrder(storeId: String, driverId: String, orderNumber: Int, accessToken: String): ServiceResult<Void> =
        ServiceResult(successful = true, responseCode = 200)

    /**
     * Unlike the other calls, this returns a Kotlin Result. It is always a success, and the body
     * is never read.
     */
    override suspend fun completeOrder(storeId: String, driverId: String, accessToken: String, body: PayLaterCompleteOrderDto): Result<Unit> =
        Result.success(Unit)

    override suspend fun sendDriverFeedback(storeId: String, driverId: String, feedback: FeedbackDto): ServiceResult<Void> =
        getMockedSuccessResponse()

    /**
     * Returns the current ETA list. It is null before getDeliveryRun has run, and for scenarios
     * with no ETA asset.
     */
    override suspend fun sendAlert(storeId: String, driverId: String, alertDto: AlertDto) =
        ServiceResult(successful = true, body = currentEtaList)

    /**
     * Repeated calls take an ETA of 25 to 15, then 5, then 0, where it stays. Only the next
     * getDeliveryRun brings back the asset values.
     */
    override suspend fun sendProximityData(storeId: String, driverId: String, driverLocation: DeliveryProximityDataDto): Result<List<DeliveryEtaDto>> {
        // count every known ETA down by 10 seconds, never below zero
        currentEtaList?.forEach { dto ->
            dto.etaSecondsTo?.let { dto.etaSecondsTo = if (it >= 10) it - 10 else 0 }
        }

        // Throws NullPointerException when no ETA list is loaded. The scenario must therefore have
        // an ETA asset, and getDeliveryRun must have run.
        return Result.success(currentEtaList!!)
    }

    override suspend fun updateFCMToken(storeId: String, driverId: String, fcmToken: FCMTokenDto) =
        getMockedSuccessResponse()

    override suspend fun sendDriverProfile(storeId: String,
                                           driverId: String,
                                           profile: DriverProfileDto): ServiceResult<Void> {
        return ServiceResult(successful = true)
    }

}
