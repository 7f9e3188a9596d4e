/*
 * Wraps FusedLocationTracker to receive location updates, publish the latest location, speed state
 * and full-settings flag through LiveData, and forward each fix to the run manager.
 * requestLocationUpdate registers this object as listener and starts listening,
 * onReceivedReportingUpdate restarts listening with new time and distance settings, and
 * stopLocationUpdate stops it and clears the published location. Distance helpers measure from the
 * last published location and back the decision whether a move is far enough to report.
 */
package com.bralenor.driver.background

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralenor.deliveryrun.dto.alert.LocationSettingTypeDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.location.DistanceUnits
import com.bralenor.driver.location.FusedLocationTracker
import com.bralenor.driver.location.LocationChangedListener
import com.bralenor.driver.location.SpeedState
import com.bralenor.driver.protocol.CurrentLocation
import com.bralenor.driver.protocol.LatLng
import com.bralenor.mobile.commons.util.extensions.getTAG
import com.bralenor.mobile.commons.util.extensions.isNullOrTrue
import com.bralenor.mobile.commons.util.extensions.isTrue
import timber.log.Timber

class LocationTracker(private val locationClient: FusedLocationTracker) : LocationChangedListener {

    private val _speedStateLiveData: MutableLiveData<SpeedState> = MutableLiveData()
    private val _currentLocationLiveData: MutableLiveData<CurrentLocation> = MutableLiveData()
    private val _fullLocationSettingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Threshold used by shouldWeReportLocationChange; reset to 100 when an update carries no
     * distance.
     */
    private var distanceReportingInMeters: Int = DEFAULT_DISTANCE_IN_METERS
    var timeReportingInSeconds: Int = DEFAULT_INTERVAL_IN_SECONDS
        private set
    var speedState = SpeedState.NORMAL
        set(value) {
            field = value
            _speedStateLiveData.postValue(value)
        }

    val currentLocationLiveData: LiveData<CurrentLocation> = _currentLocationLiveData

    val fullLocationSettingLiveData: LiveData<Boolean> = _fullLocationSettingLiveData

    val speedStateLiveData: LiveData<SpeedState> = _speedStateLiveData

    fun setStoreLocation(latitude: Double?, longitude: Double?) {
        // Seeds the location from the store coordinates only when nothing has been published yet;
        // since postValue applies later on the main thread, a location posted moments before may
        // still read as null here.
        if (_currentLocationLiveData.value == null && latitude != null && longitude != null) {
            val latLng = LatLng(latitude, longitude)
            onLocationChanged(CurrentLocation(latLng))
        }
    }

    private fun changeSpeedState(currentSpeedState: SpeedState) {
        if (speedState != currentSpeedState) speedState = currentSpeedState
    }

    /**
     * Foreground always uses 5 seconds; in the background the interval is the smaller of 5 and
     * timeReportingInSeconds, so 1 stays 1 and 30 becomes 5.
     */
    private fun getLocationUpdateInterval(isForegrounded: Boolean) =
        if (isForegrounded) DEFAULT_INTERVAL_IN_SECONDS else DEFAULT_INTERVAL_IN_SECONDS.coerceAtMost(
            timeReportingInSeconds
        )

    /**
     * True only above 5 mph after conversion from the reported speed; exactly 5 counts as NORMAL.
     */
    private fun isInMotion(speed: Float): Boolean = DistanceUnits.speedInMPH(speed) > IN_MOTION

    fun updateFullSettingsLiveData() {
        _fullLocationSettingLiveData.postValue(AppContainer.deviceDataSource.locationSettings == LocationSettingTypeDto.FULL)
    }

    override fun onLocationChanged(currentLocation: CurrentLocation) {
        _currentLocationLiveData.postValue(currentLocation)
        changeSpeedState(if (isInMotion(currentLocation.speed)) SpeedState.IN_MOTION else SpeedState.NORMAL)
        AppContainer.runManager.onLocationChanged(currentLocation, System.currentTimeMillis())
    }

    fun onReceivedReportingUpdate(
        time: Int?,
        distance: Int?,
        metersTravelledEnabled: Boolean,
        isForegrounded: Boolean
    ) {
        // Listening is stopped first so the restart below picks up the new interval.
        locationClient.stopListening()
        distanceReportingInMeters = distance ?: DEFAULT_DISTANCE_IN_METERS
        // On a DPE device with meters travelled enabled the interval is 1 second whatever time
        // says; otherwise a null time falls back to 5.
        timeReportingInSeconds =
            if (AppContainer.deviceDataSource.isDPE && metersTravelledEnabled) DPE_DEFAULT_INTERVAL_IN_SECONDS
            else time ?: DEFAULT_INTERVAL_IN_SECONDS
        AppContainer.analyticsExecutor.trackEvent(
            AnalyticsEventName.LISTENING_LOCATION_STARTED,
            "$isForegrounded , $timeReportingInSeconds , $distanceReportingInMeters"
        )
        locationClient.startListening(getLocationUpdateInterval(isForegrounded))
    }

    fun requestLocationUpdate(isForegrounded: Boolean) {
        if (!AppContainer.deviceDataSource.isLocationPermissionGranted) {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.LOCATION_PERMISSION_DENIED)
            return
        }
        locationClient.locationChangedListener = this

        AppContainer.analyticsExecutor.trackEvent(
            AnalyticsEventName.LISTENING_LOCATION_STARTED,
            "$isForegrounded , $timeReportingInSeconds , $distanceReportingInMeters"
        )

        locationClient.startListening(getLocationUpdateInterval(isForegrounded))
    }

    fun stopLocationUpdate() {
        // Resetting to NORMAL and posting null also lets setStoreLocation seed a location again
        // once the post lands.
        speedState = SpeedState.NORMAL
        _currentLocationLiveData.postValue(null)
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.LISTENING_LOCATION_STOPPED)
        locationClient.stopListening()
        locationClient.locationChangedListener = null
    }

    fun checkLocationPermissionAndRequest(permissions: Array<String>) {
        // Acts only when one of the just-answered permissions is among the requested location
        // permissions and permission is now granted, then starts foreground-rate updates.
        if (permissions.any { AppContainer.deviceDataSource.locationPermission.permissionRequest.contains(it) } &&
            AppContainer.deviceDataSource.isLocationPermissionGranted
        ) {
            requestLocationUpdate(true)
        }
    }

    fun shouldWeReportLocationChange(
        currentLocation: CurrentLocation,
        lastReportedLocation: CurrentLocation?
    ): Boolean {
        // Reports when the move from the last reported fix is at least distanceReportingInMeters,
        // so with 100 m a move of 99.5 m gives false; with no last fix the result rests on
        // isNullOrTrue of null.
        return lastReportedLocation?.let {
            calculateDistanceBetween(currentLocation.latLng, it.latLng)?.let { distance ->
                distance >= distanceReportingInMeters
            }.isTrue()
        }.isNullOrTrue()
    }

    fun calculateDistanceTo(destinationLatLng: LatLng): Float? {
        // Reads the LiveData value, which lags postValue until the main thread applies it, and
        // gives null while no location is known.
        return _currentLocationLiveData.value?.latLng?.let { latLng ->
            calculateDistanceBetween(latLng, destinationLatLng)
        }
    }

    fun calculateDistanceBetween(startLatLng: LatLng, destinationLatLng: LatLng): Float? {
        // Location objects are built only to use distanceTo, which returns meters from the
        // coordinates alone.
        val locationA = Location("gps")
        locationA.latitude = startLatLng.latitude
        locationA.longitude = startLatLng.longitude

        val locationB = Location("gps")
        locationB.latitude = destinationLatLng.latitude
        locationB.longitude = destinationLatLng.longitude
        return locationA.distanceTo(locationB)
    }

    override fun onLocationAvailabilityChanged(status: Boolean) {
        Timber.d(getTAG(), "Location availability changed : $status")
        // A lost location source drops the state to NORMAL so an old IN_MOTION doesn't linger.
        if (!status) changeSpeedState(SpeedState.NORMAL)
    }

    val currentLocation: CurrentLocation?
        get() = _currentLocationLiveData.value

    private companion object {
        /**
         * In miles per hour, compared in isInMotion.
         */
        const val IN_MOTION = 5f
        const val DEFAULT_DISTANCE_IN_METERS = 100
        const val DEFAULT_INTERVAL_IN_SECONDS = 5
        const val DPE_DEFAULT_INTERVAL_IN_SECONDS = 1
    }
}
