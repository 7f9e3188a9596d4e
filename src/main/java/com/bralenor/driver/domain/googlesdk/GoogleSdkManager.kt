/*
 * Gets a Navigation SDK navigator, builds a Driver SDK context around it that uses the vehicle's
 * access token, and keeps that context's delivery vehicle reporter so location tracking can be
 * switched on and off. initializeSdk has to reach onNavigatorReady before startReport or
 * stopReport do anything, because both act only on the stored reporter. isInitialized records that
 * success for callers. Driver SDK status messages are passed through the companion function to the
 * log.
 */
package com.bralenor.driver.domain.googlesdk

import android.app.Activity
import com.bralenor.deliveryrun.dto.VehicleDto
import com.bralenor.driver.R
import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.AuthTokenContext
import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.DriverContext
import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.DriverContext.DriverStatusListener.StatusCode
import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.DriverContext.DriverStatusListener.StatusLevel
import com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.DeliveryDriverApi
import com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.vehiclereporter.DeliveryVehicleReporter
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.Navigator
import timber.log.Timber

/**
 * Wraps the Navigation and Driver SDKs: the terms dialog, the SDK set-up for the driver's vehicle
 * and its vehicle reporter, which reports the vehicle's location while a run has a hotspot order.
 */
class GoogleSdkManager {

    /**
     * Set to true only in onNavigatorReady and never reset here, so it stays false after a
     * navigator error; callers can read it in onInitialized to tell the two outcomes apart.
     */
    var isInitialized = false
        private set

    /**
     * Null until the navigator is ready; the report methods use safe calls, so before then they do
     * nothing.
     */
    private var vehicleReporter: DeliveryVehicleReporter? = null

    /**
     * Gets the navigator, then creates the delivery driver API with the vehicle's access token.
     * [onInitialized] runs either way, once the attempt is over.
     */
    fun initializeSdk(activity: Activity, vehicleDto: VehicleDto, onInitialized: () -> Unit) {
        NavigationApi.getNavigator(activity, object : NavigationApi.NavigatorListener {
            override fun onNavigatorReady(navigator: Navigator) {
                val application = activity.application
                val driverContext = DriverContext.builder(application)
                    .setNavigator(navigator)
                    .setAuthTokenFactory(AuthTokenContext.AuthTokenFactory { vehicleDto.accessToken })
                    .setRoadSnappedLocationProvider(NavigationApi.getRoadSnappedLocationProvider(application))
                    .setDriverStatusListener { level, statusCode, message, throwable ->
                        onDriverStatusChanged(this@GoogleSdkManager, level, statusCode, message, throwable)
                    }
                    .build()
                // An existing API instance is reused when there is one, and the context built
                // above is then not passed on.
                val driverApi = DeliveryDriverApi.getInstance() ?: DeliveryDriverApi.createInstance(driverContext)
                vehicleReporter = driverApi.deliveryVehicleReporter
                // Set before the callback so that onInitialized already sees true.
                isInitialized = true
                onInitialized()
            }

            override fun onError(errorCode: Int) {
                Timber.tag(TAG).w("Navigator not available: %d", errorCode)
                // The callback still runs on failure, with isInitialized false and no reporter, so
                // the caller's flow is not left waiting.
                onInitialized()
            }
        })
    }

    /** [onResponse] runs once the driver has answered the Navigation SDK's terms. */
    fun showGoogleTermsDialog(activity: Activity, onResponse: () -> Unit) {
        // The lambda ignores the listener's argument, so onResponse runs whatever the driver
        // answered; the app's name comes from resources.
        NavigationApi.showTermsAndConditionsDialog(activity, activity.getString(R.string.app_name)) { onResponse() }
    }

    fun startReport() {
        vehicleReporter?.enableLocationTracking()
    }

    fun stopReport() {
        vehicleReporter?.disableLocationTracking()
    }

    companion object {
        private const val TAG = "GoogleSdkManager"

        @JvmStatic
        fun onDriverStatusChanged(
            manager: GoogleSdkManager,
            level: StatusLevel,
            statusCode: StatusCode,
            message: String,
            throwable: Throwable?
        ) {
            // Timber accepts a null throwable and then logs only the formatted message.
            Timber.tag(TAG).d(throwable, "Driver SDK %s %s: %s", level, statusCode, message)
        }
    }
}
