/*
 * Holds the state of a driver's current delivery run and publishes it through LiveData. Run
 * assignment, fence events, location fixes and end-of-run messages move the run between NO_ORDER,
 * ORDER_ASSIGNED, LEFT_STORE and BACK_TO_STORE, and each change goes through setRunState. Side
 * effects go to services on AppContainer: analytics events, queued network alerts, and geofence,
 * ETA and location updates. endRun clears currentRunId and sets NO_ORDER, so it must run before a
 * new run's id and state are written, as onRunAssigned does when a different run arrives mid-run.
 */
package app.run

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.apache.commons.lang3.StringUtils
import com.bralenor.deliveryrun.dto.alert.DriverChangeTypeDto
import com.bralenor.deliveryrun.dto.alert.DriverRequestedChangeAlertDto
import com.bralenor.deliveryrun.dto.alert.GeofenceModeTypeDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.domain.call.VoiceCallInteractor
import com.bralenor.driver.domain.run.ManualCheckInState
import com.bralenor.driver.domain.run.RunState
import com.bralenor.driver.protocol.CurrentLocation
import com.bralenor.driver.protocol.DispatchDto
import com.bralenor.driver.util.RunUtils
import com.bralenor.driver.util.extensions.isOrderFence
import com.bralenor.driver.util.extensions.isStoreFence
import com.bralenor.mobile.commons.util.extensions.getTAG
import com.bralenor.mobile.commons.util.extensions.isNotNull
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RunTracker {

    /**
     * Id of the active run; it is empty when no run has been assigned and is reset to empty by
     * endRun.
     */
    var currentRunId: String = ""
        private set

    /**
     * Only a real change of value does anything: it logs, tracks an analytics event and queues a
     * STEALTH_MODE_ENABLED or STEALTH_MODE_DISABLED alert, so setting the same value twice sends
     * one alert. It changes only through onInvisibleUser, onVisibleUser and endRun.
     */
    var isInvisibleModeChecked: Boolean = false
        private set(value) {
            if (field != value) {
                field = value
                Timber.d(getTAG(), "Invisible Mode Changed $isInvisibleModeChecked")
                AppContainer.run {
                    analyticsExecutor.trackEvent(AnalyticsEventName.STEALTH_MODE_CHANGED, value.toString())
                    networkQueueManager.sendRequestedChangeAlert(
                        DriverRequestedChangeAlertDto(
                            driverChange = if (isInvisibleModeChecked) {
                                DriverChangeTypeDto.STEALTH_MODE_ENABLED
                            } else {
                                DriverChangeTypeDto.STEALTH_MODE_DISABLED
                            }
                        )
                    )
                }
            }
        }

    /**
     * Last foreground flag passed to setLocationUpdate; onRunAssigned and endRun reuse it when
     * they restart location updates.
     */
    var isForegrounded: Boolean = false
    /**
     * Set from the geofence manager after each fence event and reset to true by endRun. While it
     * is false, onLocationChanged sends no proximity data.
     */
    var locationTrackingEnabled: Boolean = true
    /**
     * Sum of the distances between consecutive fixes during a run; endRun sets it back to zero.
     */
    var distanceTravelled = 0

    /**
     * Previous fix, used only to add the step distance to distanceTravelled.
     */
    private var lastKnownLocation: CurrentLocation? = null
    /**
     * Last fix actually sent; it is passed to shouldWeReportLocationChange together with each new
     * fix.
     */
    private var lastReportedLocation: CurrentLocation? = null
    /**
     * Time of the last sent fix, on the caller's millisecond clock. After endRun it is 0, so the
     * first fix passes the throttle whenever currentTimeMillis is at least the reporting interval.
     */
    private var lastLocationReportedTime = 0L

    val twilioTokenLiveData: LiveData<String>
        get() {
            return _twilioTokenLiveData
        }

    private val _twilioTokenLiveData = MutableLiveData<String>()

    /**
     * On the first read with no value, NO_ORDER is set synchronously through setValue, so this
     * getter must be called on the main thread.
     */
    val runStateLiveData: LiveData<RunState>
        get() {
            if (_runStateLiveData.value.isNotNull()) {
                return _runStateLiveData
            }
            _runStateLiveData.value = RunState.NO_ORDER
            return _runStateLiveData
        }
    private val _runStateLiveData = MutableLiveData<RunState>()

    val manualCheckInEnableLiveData: LiveData<ManualCheckInState>
        get() {
            return _manualCheckInEnableLiveData
        }
    private var _manualCheckInEnableLiveData = MutableLiveData<ManualCheckInState>()

    val autoCheckInLiveData: LiveData<Boolean>
        get() {
            return _autoCheckInLiveData
        }

    private var _autoCheckInLiveData = MutableLiveData<Boolean>()

    val autoCheckFailedInLiveData: LiveData<Boolean>
        get() {
            return _autoCheckFailedInLiveData
        }
    private var _autoCheckFailedInLiveData = MutableLiveData<Boolean>()

    /**
     * Posted when the server ends the run with reason AUTO_CHECK_IN.
     */
    private fun endRunByAutoCheckIn() {
        _autoCheckInLiveData.postValue(true)
    }

    private fun endRunFailedByAutoCheckIn() {
        _autoCheckFailedInLiveData.postValue(true)
    }

    /**
     * postValue applies later on the main thread; runState reads the latest state set here right
     * away.
     */
    private fun setRunState(runState: RunState) {
        Timber.d(getTAG(), "Run State Changed ${runState.name}")
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.RUN_STATE_CHANGED, runState.name)
        latestRunState = runState
        _runStateLiveData.postValue(runState)
    }

    @Volatile
    private var latestRunState: RunState? = null

    /**
     * Prefers latestRunState, which stays null until the first setRunState. It then falls back to
     * the LiveData value and finally to NO_ORDER.
     */
    val runState: RunState
        get() = latestRunState ?: _runStateLiveData.value ?: RunState.NO_ORDER

    /**
     * The posted state is dropped while an order is out (ORDER_ASSIGNED or LEFT_STORE), so
     * check-in results appear only with no run or on the way back.
     */
    fun checkInAlready(manualCheckInState: ManualCheckInState) {
        if (runState == RunState.NO_ORDER || runState == RunState.BACK_TO_STORE) {
            _manualCheckInEnableLiveData.postValue(manualCheckInState)
        }
    }

    fun checkInDisabled() {
        _manualCheckInEnableLiveData.postValue(ManualCheckInState.NOT_AVAILABLE)
    }

    /**
     * A non-null token is registered with the voice call interactor only when it differs from the
     * current one. The error log fires whenever registration is skipped or registerToken returns
     * null. The token is posted in every case, including null, which makes isTwillioCallingEnabled
     * false once applied.
     */
    fun onReceivedTwilioToken(token: String?) {
        (if (token.isNotNull() && token != _twilioTokenLiveData.value) {
            (AppContainer.callInteractor as VoiceCallInteractor).registerToken(token!!)
        } else {
            null
        }) ?: run {
            Timber.e("Twilio token is null")
        }
        _twilioTokenLiveData.postValue(token)
    }

    /**
     * True only when store info exists, RunUtils accepts it, an order is assigned and the store
     * has not been left, and the order repository also reports rearranging.
     */
    fun isRearrangeOrders(): Boolean {
        val storeInfo = AppContainer.sessionManager.storeInfo
        return storeInfo != null && RunUtils.isRearrangeOrders(storeInfo) && runState == RunState.ORDER_ASSIGNED &&
            AppContainer.orderRepository.isRearrangeOrders
    }

    /**
     * Any one of isDPE, the native-dialer default or a present call token is enough, but the
     * result is never true while no run is active.
     */
    fun isCallingFeatureEnabled(): Boolean {
        val runState = runState
        return (AppContainer.run {
            deviceDataSource.isDPE || sessionManager.defaultCallingToNativeDialer ||
                isTwillioCallingEnabled()
        } && runState != RunState.NO_ORDER)
    }

    /**
     * Reads the current LiveData value, so a token posted moments ago may not count yet.
     */
    fun isTwillioCallingEnabled(): Boolean {
        return !_twilioTokenLiveData.value.isNullOrBlank()
    }

    /**
     * Unlike isCallingFeatureEnabled, this ignores the run state, and the early return leaves the
     * whole method from inside with. With a call token, the order must exist and carry a non-blank
     * driverProxyNumber; an unknown order gives false.
     */
    fun isCustomerCallingEnabled(guid: String?): Boolean {
        return with(AppContainer) {
            if (deviceDataSource.isDPE
                || sessionManager.defaultCallingToNativeDialer
            ) {
                return true
            }
            if (isTwillioCallingEnabled()) {
                StringUtils.isNotBlank(orderRepository.getOrderByGUID(guid)?.twilioSession?.driverProxyNumber)
            } else {
                false
            }
        }
    }

    /**
     * True while ORDER_ASSIGNED, or after LEFT_STORE until invisible mode has been turned on;
     * false in every other state.
     */
    fun isInvisibleModeEnabled(): Boolean {
        return (runState == RunState.ORDER_ASSIGNED ||
            (runState == RunState.LEFT_STORE && !isInvisibleModeChecked))
    }

    /**
     * The debug notification shows even when fenceId is null, but a null id skips everything else.
     * An exit while ORDER_ASSIGNED moves the run to LEFT_STORE and notifies the ETA repository
     * before the exit event is queued. Either direction then refreshes locationTrackingEnabled for
     * that fence.
     */
    fun onStoreFencePolygonChanged(isEnter: Boolean, fenceId: String?) {
        val trackEvent = if (isEnter) AnalyticsEventName.FENCE_ENTER else AnalyticsEventName.FENCE_EXIT
        AppContainer.run {
            if (deviceDataSource.isDebugBuild) {
                notificationHelper.showFenceReceivedNotification(
                    if (isEnter) {
                        "Store Polygon ENTER"
                    } else {
                        "Store Polygon EXIT"
                    }
                )
            }
            fenceId?.let { it ->
                when (trackEvent) {
                    AnalyticsEventName.FENCE_ENTER -> {
                        analyticsExecutor.trackEvent(AnalyticsEventName.FENCE_ENTER, it)
                        networkQueueManager.sendFenceEvent(it, GeofenceModeTypeDto.ENTER)
                        locationTrackingEnabled =
                            geofenceManager.isLocationTrackingEnabled(it, GeofenceModeTypeDto.ENTER)
                    }

                    else -> {
                        analyticsExecutor.trackEvent(AnalyticsEventName.FENCE_EXIT, it)
                        if (runState == RunState.ORDER_ASSIGNED) {
                            setRunState(RunState.LEFT_STORE)
                            etaRepository.onStoreExit()
                        }
                        networkQueueManager.sendFenceEvent(it, GeofenceModeTypeDto.EXIT)
                        locationTrackingEnabled =
                            geofenceManager.isLocationTrackingEnabled(it, GeofenceModeTypeDto.EXIT)
                    }
                }
            }
        }
    }

    /**
     * Only order fences trigger the arrival ETA update and notification. Every fence is reported
     * and refreshes locationTrackingEnabled.
     */
    fun onEnterFenceTripped(fenceId: String) {
        AppContainer.run {
            analyticsExecutor.trackEvent(AnalyticsEventName.FENCE_ENTER, fenceId)
            if (fenceId.isOrderFence()) {
                etaRepository.onOrderArrived(fenceId)
                notificationHelper.showArrivedNotification()
            }
            networkQueueManager.sendFenceEvent(fenceId, GeofenceModeTypeDto.ENTER)
            locationTrackingEnabled = geofenceManager.isLocationTrackingEnabled(fenceId, GeofenceModeTypeDto.ENTER)
        }
    }

    /**
     * Leaving a store fence while ORDER_ASSIGNED is what starts the LEFT_STORE leg. Exits in any
     * other state are only reported.
     */
    fun onExitFenceTripped(fenceId: String) {
        AppContainer.run {
            analyticsExecutor.trackEvent(AnalyticsEventName.FENCE_EXIT, fenceId)
            if (fenceId.isStoreFence() && runState == RunState.ORDER_ASSIGNED) {
                setRunState(RunState.LEFT_STORE)
                etaRepository.onStoreExit()
            }
            networkQueueManager.sendFenceEvent(fenceId, GeofenceModeTypeDto.EXIT)
            locationTrackingEnabled = geofenceManager.isLocationTrackingEnabled(fenceId, GeofenceModeTypeDto.EXIT)
        }
    }

    fun onWayBackToStore() {
        setRunState(RunState.BACK_TO_STORE)
        // Manual check-in is offered only when remote config enables it.
        if (AppContainer.remoteConfigDataSource.manualCheckInEnable) {
            _manualCheckInEnableLiveData.postValue(ManualCheckInState.ENABLE)
        }
        _autoCheckInLiveData.postValue(false)
    }

    fun onInvisibleUser() {
        isInvisibleModeChecked = true
    }

    fun onVisibleUser() {
        isInvisibleModeChecked = false
    }

    /**
     * Fixes are ignored entirely when no run is active.
     */
    fun onLocationChanged(currentLocation: CurrentLocation, currentTimeMillis: Long) {
        if (runState == RunState.NO_ORDER) return

        // Distance is added before the throttle check, so every fix counts toward
        // distanceTravelled even when it is not reported. The sum goes through toInt, dropping any
        // fractional part: 10 plus a step of 2.7 gives 12. A null distance adds nothing.
        lastKnownLocation?.let {
            val distance = AppContainer.locationRepository.calculateDistanceBetween(it.latLng, currentLocation.latLng)
            distance?.let { distance -> distanceTravelled = (distanceTravelled + distance).toInt() }
        }

        lastKnownLocation = currentLocation

        with(AppContainer) {
            storeFenceManager.onLocationChanged(currentLocation)
            geofenceManager.onLocationChanged()

            synchronized(Long to lastLocationReportedTime) {
                // With timeReportingInSeconds 30 and the last report at 100000 ms, a fix at 120000
                // comes 20000 ms later, under 30000, so it is tracked as LOCATION_IGNORED and the
                // method returns; a fix at 130000 goes on.
                if (currentTimeMillis - lastLocationReportedTime <
                    TimeUnit.SECONDS.toMillis(locationRepository.timeReportingInSeconds.toLong())
                ) {
                    analyticsExecutor.trackEvent(
                        AnalyticsEventName.LOCATION_IGNORED,
                        locationRepository.timeReportingInSeconds.toString()
                    )
                    return
                }
            }

            // A fix is sent only when tracking is enabled and the repository approves it against
            // the last sent fix. Time and location are stored only on send, so skipped fixes do
            // not restart the interval.
            if (locationTrackingEnabled &&
                locationRepository.shouldWeReportLocationChange(
                    currentLocation,
                    lastReportedLocation
                )
            ) {
                serviceManager.sendProximityData(currentLocation)
                lastReportedLocation = currentLocation
                lastLocationReportedTime = currentTimeMillis
            }
        }
    }

    /**
     * A repeat of the active run id is ignored. A different dispatch during an active run is
     * tracked and ends the old run before anything new is written.
     */
    fun onRunAssigned(dto: DispatchDto) {
        val currentState = runState
        if (currentState != RunState.NO_ORDER && !StringUtils.isBlank(currentRunId) &&
            StringUtils.equals(currentRunId, dto.runId)
        ) {
            Timber.d(dto.getTAG(), "Same run id assigned")
            return
        }

        if (currentState != RunState.NO_ORDER) {
            AppContainer.analyticsExecutor.trackEvent(
                AnalyticsEventName.DISPATCHED_WHEN_RUN_IN_PROGRESS,
                currentState.name
            )
            endRun()
        }

        checkInDisabled()

        // dto.runId must be non-null, or the !! throws. The state becomes ORDER_ASSIGNED when the
        // dto has an order and BACK_TO_STORE otherwise; geofences, reporting settings and location
        // updates then follow from the dto.
        currentRunId = dto.runId!!
        setRunState(if (dto.hasOrder) RunState.ORDER_ASSIGNED else RunState.BACK_TO_STORE)
        with(AppContainer) {
            runStatusListener.onRunAssigned(dto.geofences)

            locationRepository.onReceivedReportingUpdate(
                dto.timeReportingInSeconds,
                dto.distanceReportingInMeters,
                dto.metersTravelledEnabled,
                isForegrounded
            )
            if (setLocationUpdate(isForegrounded) == null) {
                Timber.d(dto.getTAG(), "Same run id assigned")
            }
        }
    }

    fun onOrderNotFound() {
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.ORDER_NOT_FOUND, runState.name)
        endRun()
    }

    /**
     * Acts only while a run is active and runId equals currentRunId. It returns Unit when the run
     * was ended and null otherwise. Reasons other than the two auto check-in strings, including
     * null, end the run with no extra signal.
     */
    fun onReceivedEndRun(runId: String?, endRunReason: String?): Unit? {
        if (runState != RunState.NO_ORDER && StringUtils.equals(runId, currentRunId)) {
            endRun()
            when (endRunReason) {
                "AUTO_CHECK_IN" -> endRunByAutoCheckIn()
                "AUTO_CHECK_IN_FAILED" -> endRunFailedByAutoCheckIn()
            }
            return Unit
        }
        return null
    }

    /**
     * Restores the per-run fields and tells runStatusListener the old id before currentRunId is
     * cleared. Turning invisible mode off here queues STEALTH_MODE_DISABLED only if it was on.
     */
    fun endRun() {
        locationTrackingEnabled = true
        lastLocationReportedTime = 0L
        lastReportedLocation = null
        with(AppContainer) {
            runStatusListener.onRunEnded(currentRunId)
            currentRunId = ""
            _twilioTokenLiveData.postValue(null)
            isInvisibleModeChecked = false
            // NO_ORDER is set before setLocationUpdate so that, with the app in the background,
            // location updates stay stopped.
            setRunState(RunState.NO_ORDER)
            setLocationUpdate(isForegrounded)
            distanceTravelled = 0
            lastKnownLocation = null
            googleSdkManager.stopReport()
            // A pending manual check-in (FAILED or ENABLE) becomes SUCCESS when the run ends. The
            // check reads the current value, not one still being posted.
            if (_manualCheckInEnableLiveData.value == ManualCheckInState.FAILED ||
                _manualCheckInEnableLiveData.value == ManualCheckInState.ENABLE
            ) {
                _manualCheckInEnableLiveData.postValue(ManualCheckInState.SUCCESS)
            }
        }
    }

    /**
     * Returns null with no side effects when no order has the guid. Otherwise it queues a
     * COMPLETED_ORDER alert keyed by pulseOrderGuid, marks the order completed by its number, and
     * turns invisible mode off, which queues its own alert if it was on.
     */
    fun completeDelivery(guid: String): Unit? {
        val order = AppContainer.orderRepository.getOrderByGUID(guid) ?: return null
        with(AppContainer) {
            networkQueueManager.sendRequestedChangeAlert(
                DriverRequestedChangeAlertDto(
                    driverChange = DriverChangeTypeDto.COMPLETED_ORDER,
                    orderId = order.pulseOrderGuid
                )
            )
            orderRepository.onOrderCompleted(order.orderNumber)
        }
        onVisibleUser()
        return Unit
    }

    /**
     * Updates are always stopped first, then restarted with the new foreground flag unless no run
     * is active and the app is in the background. In that case, return null exits
     * setLocationUpdate itself and updates stay stopped. Unit means updates were requested.
     */
    fun setLocationUpdate(isForegrounded: Boolean): Unit? =
        with(AppContainer.locationRepository) {
            this@RunTracker.isForegrounded = isForegrounded
            stopLocationUpdate()
            if (runState == RunState.NO_ORDER && !isForegrounded) {
                return null
            }
            requestLocationUpdate(isForegrounded)
            Unit
        }

    /**
     * A null flag counts as false, and an upgrade is never forced during a run.
     */
    fun shouldShowForceUpgrade(isForceUpgradeRequired: Boolean?): Boolean {
        val runState = runState
        return runState == RunState.NO_ORDER && isForceUpgradeRequired == true
    }
}
