/*
 * Drives the driver home screen. On attach it follows a notification intent to the map. It toggles
 * safe mode and map navigation as speed state changes. It asks the view to load orders when a run
 * starts with no known orders. onReceivedSpeedState requires an attached view, while the other
 * handlers skip quietly without one.
 */
package com.bralenor.driver.presentation

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.domain.run.RunState
import com.bralenor.driver.location.SpeedState
import com.bralenor.driver.util.extensions.hasOrders
import com.bralenor.driver.util.extensions.navigateSafely
import com.bralenor.mobile.commons.presentation.BasePresenter
import com.bralenor.mobile.commons.util.extensions.isNullOrFalse

class DriverHomePresenter : BasePresenter<DriverHomeView>() {

    /**
     * Checks if there is an intent that needs to be handled
     * Upon receiving intent, it will navigate to the requested fragment
     *
     * @param navController
     * @param driverView
     * @param arguments
     */
    fun onAttach(navController: NavController?, driverView: DriverHomeView, arguments: Bundle?) {
        onAttach(driverView)

        val intent = arguments?.get("Notification Intent") as Intent?
        if (intent != null) {
            // -1 is returned when the extra is absent, so the equality check below fails and no
            // navigation happens.
            val mapDestination = intent.getIntExtra("Notification Navigate Map", -1)

            if (mapDestination == R.id.mapFragment && navController != null) {
                // The auto-open flag defaults to false when the intent lacks it, and latLng is put
                // into the arguments explicitly as null.
                navController.navigateSafely(
                    mapDestination,
                    bundleOf(
                        "Map Auto Open" to intent.getBooleanExtra("Map Auto Open", false),
                        "latLng" to null,
                    )
                )
            }
        }
    }


    fun onReceivedSpeedState(speedState: SpeedState?) {
        // Precondition: a view must be attached, or the !! throws NullPointerException.
        val view = view!!

        if (speedState == SpeedState.IN_MOTION) {
            view.navigateToMapFragment()
        }

        // Every state except IN_MOTION, null included, passes true. For example, IN_MOTION
        // navigates to the map and then passes false.
        view.onSafeModeChanged(speedState != SpeedState.IN_MOTION)
    }

    fun onRunStateChanged(runState: RunState) {
        when (runState) {
            RunState.LEFT_STORE, RunState.ORDER_ASSIGNED -> {
                val hasOrders = AppContainer.orderRepository.currentDeliveryRun?.deliveryRun?.hasOrders
                // isNullOrFalse covers both a missing current run and a run without orders, so
                // either case triggers a fetch.
                if (hasOrders.isNullOrFalse()) view?.fetchOrders()
            }
            else -> {
            }
        }
    }
}
