/*
 * Wraps the driver app's server calls: it reads store number, driver id and access token from the
 * session in AppContainer, then hands each request to ServiceInteractor. Most calls are suspend
 * functions that return a result for WorkManager workers, a Boolean or a ServiceResult. Proximity
 * and FCM token sends instead launch in this class's own coroutine scope, whose Job is created
 * lazily and shared until dispose or logout cancels it. Tip and profile calls also write their
 * outcome into the tip and profile repositories. fetchProfile sets shouldRetryFetching after a
 * 404, and a later successful sendProfile clears it and asks the repository to fetch again.
 */
package com.bralenor.driver.managers

import androidx.work.ListenableWorker
import com.bralenor.deliveryrun.dto.DeliveryProximityDataDto
import com.bralenor.deliveryrun.dto.DeliveryRunOrderDto
import com.bralenor.deliveryrun.dto.GeofenceProximityDto
import com.bralenor.deliveryrun.dto.PayLaterCompleteOrderDto
import com.bralenor.deliveryrun.dto.alert.AlertDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.background.ServiceInteractor
import com.bralenor.driver.core.oauth.OAuthToken
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.database.database.TipEntity
import com.bralenor.driver.domain.Disposable
import com.bralenor.driver.presentation.tips.TipsState
import com.bralenor.driver.protocol.CurrentLocation
import com.bralenor.driver.protocol.LatLng
import com.bralenor.mobile.commons.util.extensions.getTAG
import org.apache.commons.lang3.StringUtils as StringChecks
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class ServiceManager(
    private val serviceInteractor: ServiceInteractor
) : Disposable, CoroutineScope {


    /**
     * Rebuilt on every access, so each launch takes whatever Job is current; after dispose the
     * next launch gets a fresh Job instead of a cancelled one.
     */
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext + getJob()

    /**
     * Null until the first launch and again after dispose or logout; it is only read or written
     * while holding this instance's monitor.
     */
    private var job: Job? = null

    /** Cancels whatever this scope still runs; the next launch starts under a new Job. */
    @Synchronized
    override fun dispose() {
        job?.cancel()
        job = null
    }

    // Lazily creates the job backing this scope
    @Synchronized
    private fun getJob(): CoroutineContext {
        if (job == null) job = Job()
        return job!!
    }


    /**
     * Produces one entry for each non-null fence in the geofence manager's current list that has a
     * location; fences without a location are skipped. Each entry pairs the fence id with the
     * distance locationRepository reports to its coordinates, truncated by toInt (12.8 becomes
     * 12). A null distance stays null.
     */
    private fun buildGeofenceProximityData(): MutableList<GeofenceProximityDto> {
        val geofenceProximityList = mutableListOf<GeofenceProximityDto>()
        val swiftFenceList = AppContainer.geofenceManager.currentFenceList
        val nonNullFenceList = swiftFenceList.filterNotNull()
        for(swiftFence in nonNullFenceList) {
            val loc = swiftFence.location
            loc?.let {
                val distance = AppContainer.locationRepository.calculateDistanceTo(
                    LatLng(it.latitude, it.longitude)
                )
                val geofenceProximityDto = GeofenceProximityDto(
                    swiftFence.id, distance?.toInt()
                )
                geofenceProximityList.add(geofenceProximityDto)
            }
        }

        return geofenceProximityList
    }

    /**
     * Snapshot for a single proximity send: coordinates, bearing and accuracy come from the given
     * location, while battery, network, signal, activity, geofence distances and distance
     * travelled are read from AppContainer at call time.
     */
    private fun buildProximityData(currentLocation: CurrentLocation) : DeliveryProximityDataDto {
        return DeliveryProximityDataDto(
            latitude = currentLocation.latLng.latitude,
            longitude = currentLocation.latLng.longitude,
            batteryLevel = AppContainer.deviceDataSource.batteryPercentage,
            cellNetwork = AppContainer.deviceDataSource.cellNetwork,
            isOnCellNetwork = AppContainer.deviceDataSource.isConnectedOnCellNetwork,
            isOnWifi = AppContainer.deviceDataSource.isConnectedOnWifi,
            cellSignalBars = AppContainer.deviceRepository.signalStrength,
            detectedActivity = AppContainer.deviceRepository.detectedActivity,
            geofences = buildGeofenceProximityData(),
            bearing = currentLocation.bearing?.toDouble(),
            horizontalAccuracy = currentLocation.accuracy?.toDouble(),
            metersTravelled = AppContainer.runManager.distanceTravelled
        )
    }

    /**
     * A missing access token is sent as an empty string rather than failing locally.
     */
    suspend fun completeOrder(body: PayLaterCompleteOrderDto): Result<Unit> {
        val driverId = AppContainer.sessionManager.driverId
        val storeNumber = AppContainer.sessionManager.storeId
        val bearerToken = AppContainer.sessionManager.accessToken

        return serviceInteractor.completeOrder(
            storeNumber,
            driverId,
            bearerToken.orEmpty(),
            body
        )
    }

    /**
     * Returns false without touching the repository when tips are disabled. Otherwise it marks
     * current tips as in progress before the request, then records the list without null entries,
     * or the no-tip state when the response list is empty.
     */
    suspend fun fetchCurrentTips() : Boolean {
        val tipRepository = AppContainer.tipRepository
        if (!AppContainer.sessionManager.isTipsEnabled) {
            Timber.d("Tips are not enable for this market ${AppContainer.sessionManager.market}")
            return false
        }

        Timber.tag(getTAG()).d("Fetching current tips..")

        tipRepository.setCurrentInProgress()
        val list = serviceInteractor.fetchCurrentTips()
        val listTips = list.filterNotNull().toMutableList()

        return if (list.isNotEmpty()) {

            tipRepository.setCurrentSuccess(listTips)
            true
        } else {
            tipRepository.setNoCurrentTip()
            false
        }
    }

    /**
     * Maps the profile response onto WorkManager results. Blank ids fail at once, 404 means the
     * server has no profile yet, response code 0 asks for a retry and any other unsuccessful code
     * fails. A successful body is stored and always ends in success, even when a phone number has
     * to be pushed back.
     */
    suspend fun fetchProfile(): ListenableWorker.Result {
        val profileRepository = AppContainer.profileRepository
        val driverId = AppContainer.sessionManager.driverId
        val storeNumber = AppContainer.sessionManager.storeId

        if (StringChecks.isBlank(storeNumber) || StringChecks.isBlank(driverId)) {
            Timber.tag(getTAG()).d("DriverId or StoreId is null while fetching")
            return ListenableWorker.Result.failure()
        }

        Timber.tag(getTAG()).d("Fetching profile...")
        val deviceResponse = serviceInteractor.fetchProfile(
            storeNumber,
            driverId
        )
        return if (deviceResponse.responseCode == 404) {
            // No profile on the server yet: send the device's number and fetch again afterwards
            profileRepository.setPhoneNumber(profileRepository.getDevicePhoneNumber())
            profileRepository.sendProfile()
            // Consumed by sendProfile, which clears it and triggers a repository fetch once a send
            // succeeds.
            profileRepository.shouldRetryFetching = true
            ListenableWorker.Result.failure()
        } else if (deviceResponse.responseCode == 0) {
            ListenableWorker.Result.retry()
        } else if (!deviceResponse.successful) {
            Timber.tag(getTAG()).d(
                "Failed to fetch profile " + deviceResponse.responseCode)
            ListenableWorker.Result.failure()
        } else {
            profileRepository.profile = deviceResponse.body
            // If the server's number differs from the stored one, the stored number is sent when
            // it is editable; otherwise the device number replaces it and is sent.
            if (deviceResponse.body?.mobilePhoneNumber == profileRepository.getPhoneNumber()) {
                Timber.tag(getTAG()).d("Profile fetched successfully")
                ListenableWorker.Result.success()
            } else {
                val phoneNumber =
                    if (profileRepository.isPhoneNumberEditable()) profileRepository.getPhoneNumber() else {
                        Timber.tag(getTAG()).d("Phone numbers do not match")
                        profileRepository.getDevicePhoneNumber()
                    }
                profileRepository.setPhoneNumber(phoneNumber)
                profileRepository.sendProfile()
                ListenableWorker.Result.success()
            }
        }
    }

    /**
     * Returns true whenever some list, old or new, is non-empty, and the repository then gets both
     * that list and its sum. Analytics records success or the failing response code.
     */
    suspend fun fetchTodaysTips() : Boolean {
        val tipRepository = AppContainer.tipRepository

        if (!AppContainer.sessionManager.isTipsEnabled) {
            Timber.d("Tips are not enable for this market ${AppContainer.sessionManager.market}")
            return false
        }

        val storeNumber = AppContainer.sessionManager.storeId
        val driverId = AppContainer.sessionManager.driverId

        // Only null ids are rejected here; blank ids are let through, unlike the blank checks in
        // fetchProfile.
        if (storeNumber == null || driverId == null) {
            Timber.tag(getTAG()).d("DriverId or StoreId is null while fetching current tips")
            return false
        }

        Timber.tag(getTAG()).d("Fetching today's tips..")

        // Previously received tips are kept if the request fails
        var mutableListTip = tipRepository.todayTipsResponseLiveData.value?.data

        tipRepository.setTodayInProgress()
        val todayTipsResponse = AppContainer.tipDataSource.getTodaysTips(storeNumber, driverId)

        if (todayTipsResponse.successful) {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.TODAYS_TIP_SUCCESS)
            // A null body makes the list null, so the earlier tips are dropped and the no-tip
            // branch runs.
            val list = todayTipsResponse.body?.sortedWith(TipOrderComparator())
            mutableListTip = list?.toMutableList()
        } else {
            AppContainer.analyticsExecutor.trackError(AnalyticsEventName.TODAYS_TIP_FAILED, todayTipsResponse.responseCode)
        }

        return if (!mutableListTip.isNullOrEmpty()) {
            Timber.tag(getTAG()).d("Received Today's " + mutableListTip.size + " Tip")
            tipRepository.setTodaySuccess(mutableListTip)
            tipRepository.setSum(mutableListTip)
            true
        } else {
            Timber.tag(getTAG()).d("Received No Today's Tip")
            tipRepository.setNoTodayTip()
            false
        }
    }
    /**
     * Passes straight through, using the ids given by the caller rather than those in the session.
     */
    suspend fun getDeliveryRun(
        storeNumber: String,
        driverId: String
    ): ServiceResult<DeliveryRunOrderDto> {
       return serviceInteractor.getDeliveryRun(storeNumber, driverId)
    }

    /**
     * Same session lookups as completeOrder; a missing token again becomes an empty string.
     */
    suspend fun lockOrder(orderNumber: Int): ServiceResult<Void> {
        val driverId = AppContainer.sessionManager.driverId
        val storeNumber =AppContainer.sessionManager.storeId
        val bearerToken = AppContainer.sessionManager.accessToken


        return serviceInteractor.lockOrder(
            storeNumber, driverId, orderNumber,
            bearerToken.orEmpty()
        )
    }

    fun logout(
        storeNumber: String,
        driverId: String,
        oAuthToken: OAuthToken
    ): Job {

        // This runs in GlobalScope because this scope's own job is cancelled here. It first clears
        // the job so later launches get a new one, then waits for pending proximity and FCM token
        // sends to finish cancelling before the logout request.
        return GlobalScope.launch {
            // Swapping the field out under the lock means a proximity or FCM send that races with
            // logout gets a fresh Job, which this logout does not cancel.
            val oldJob = synchronized(this@ServiceManager) { job.also { job = null } }
            oldJob?.cancelAndJoin()
            serviceInteractor.logout(storeNumber, driverId, oAuthToken)
        }

    }

    /**
     * Unlike the other calls, missing ids or a logged-out session throw instead of returning
     * false, so callers must catch. The passed dto is changed in place and stamped with the run
     * manager's distance travelled before it is sent.
     */
    @Throws(Exception::class)
    suspend fun sendAlert(alertDto: AlertDto): Boolean {
        Timber.tag(getTAG()).d("Sending alert : ${alertDto.alertType}")
        val storeNumber = AppContainer.sessionManager.storeId
        val driverId = AppContainer.sessionManager.driverId

        if (StringChecks.isBlank(storeNumber) || StringChecks.isBlank(driverId)) {
            throw Exception("Store number or driver id is null or blank")
        } else if (!AppContainer.sessionManager.isUserLoggedIn) {
            throw Exception(
                "User not logged in to send fence event"
            )
        }

        alertDto.metersTravelled = AppContainer.runManager.distanceTravelled

        return serviceInteractor.sendAlert(
            storeNumber,
            driverId,
            alertDto
        )
    }

    /**
     * A logged-out session short-circuits to false; the ids are passed on as read, with no null or
     * blank check.
     */
    suspend fun sendDriverFeedback(rating: Int, comment: String): Boolean {
        val storeNumber = AppContainer.sessionManager.storeId
        val driverId = AppContainer.sessionManager.driverId

            return if (AppContainer.sessionManager.isUserLoggedIn) {
                serviceInteractor.sendDriverFeedback(
                    rating,
                    comment,
                    storeNumber,
                    driverId
                )
            } else {
                false
            }

    }

    /**
     * Runs in this class's scope, so dispose or logout cancels it; login state is checked when the
     * coroutine runs, not when it is launched.
     */
    fun sendFCMTokenToServer(refreshedToken: String): Job {
        return launch {

            val storeNumber = AppContainer.sessionManager.storeId
            val driverId = AppContainer.sessionManager.driverId

            if(AppContainer.sessionManager.isUserLoggedIn) {
                serviceInteractor.sendFCMTokenToServer(refreshedToken, storeNumber, driverId)
            } else {
                Timber.tag(this@ServiceManager.getTAG()).d("User not logged in to send FCM token")
            }
        }


    }

    /**
     * A missing profile counts as success and ends the work without a request. Code 0 asks for a
     * retry, and any other failing code fails.
     */
    suspend fun sendProfile(): ListenableWorker.Result {
        val profileRepository = AppContainer.profileRepository

        Timber.tag(getTAG()).d("Sending profile...")
        val driverId = AppContainer.sessionManager.driverId
        val storeNumber = AppContainer.sessionManager.storeId

        if (StringChecks.isBlank(storeNumber) || StringChecks.isBlank(driverId)) {
            Timber.tag(getTAG()).d("DriverId or StoreId is null while sending")
            return ListenableWorker.Result.failure()
        }

        if (profileRepository.profile == null) {
            Timber.tag(getTAG()).d("No profile available to sent")
            return  ListenableWorker.Result.success()
        }

        val deviceResponse = serviceInteractor.sendProfile(
            storeNumber,
            driverId,
            profileRepository.profile!!
        )
        return if (deviceResponse.successful) {
            if (profileRepository.shouldRetryFetching) {
                profileRepository.shouldRetryFetching = false
                profileRepository.fetchProfile()
            }
            Timber.tag(getTAG()).d("Profile sent successfully")
            ListenableWorker.Result.success()
        } else if (deviceResponse.responseCode == 0) {
            ListenableWorker.Result.retry()
        } else {
            Timber.tag(getTAG()).d("Sending profile failed " + deviceResponse.responseCode)
            ListenableWorker.Result.failure()
        }
    }

    /**
     * Launched in this scope, so dispose or logout cancels pending sends. Ids and login are read
     * inside the coroutine, and the dto, geofence distances included, is built only after both
     * checks pass.
     */
    fun sendProximityData(currentLocation: CurrentLocation) : Job {
        return launch {
            Timber.tag(this@ServiceManager.getTAG()).d("Sending current location")

            val storeNumber = AppContainer.sessionManager.storeId
            val driverId = AppContainer.sessionManager.driverId

            if (StringChecks.isBlank(storeNumber) || StringChecks.isBlank(driverId)) {
                Timber.tag(this@ServiceManager.getTAG()).d("Store number or driver id is null or blank")
            } else if (AppContainer.sessionManager.isUserLoggedIn) {
                val deliveryProximityDataDto = buildProximityData(currentLocation)
                serviceInteractor.sendProximityData(deliveryProximityDataDto, storeNumber, driverId)
            } else {
                Timber.tag(this@ServiceManager.getTAG()).d("User not logged in to send proximity data")
            }

        }

    }
    /**
     * Sends stored tips one at a time; each non-null returned entity is deleted, and tips the
     * server did not accept stay for the next call. Returns true only when the database ends up
     * empty: three stored tips with one rejected gives false.
     */
    suspend fun sendTips() : Boolean  {
        val tipRepository = AppContainer.tipRepository

        var tDto: TipEntity?
        val storeNumber = AppContainer.sessionManager.storeId
        val driverId = AppContainer.sessionManager.driverId

        if (storeNumber == null || driverId== null) {
            Timber.tag(getTAG()).d("DriverId or StoreId is null while sending tips.")
            return false
        }
        else if (!AppContainer.sessionManager.isUserLoggedIn) {
            Timber.tag(getTAG()).d("user not logged in to send tip")
            return false
        }

        val tipList = tipRepository.databaseValues
        // Tips the server accepted are removed from the local database
        for (tip in tipList) {
            tDto = serviceInteractor.sendTips(tip)
            tDto?.let { tRef ->  tipRepository.deleteTip(tRef) }
        }

        return tipRepository.isDatabaseEmpty()
    }

}
