/*
 * Drives the attached MapView from ETA results, location fixes, speed states and delivery runs,
 * setting card visibility, markers, camera moves and the safe-mode overlay. The shouldFollow flag
 * is shared state: a location button click sets it, while a long click, a static-map tap (for
 * three seconds) and setMarkers clear it. onLocationChanged moves the camera only while the flag
 * is set. setMarkers also stores the bounds that a later long click animates to, so a long click
 * before any setMarkers call only returns true.
 */
package com.bralenor.driver.presentation.map

import android.content.res.Resources
import android.os.Handler
import com.bralenor.deliveryrun.dto.MobileAppStatusTypeDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.location.SpeedState
import com.bralenor.driver.navigation.FenceState
import com.bralenor.driver.protocol.DeliveryRunResult
import com.bralenor.driver.protocol.LatLng
import com.bralenor.driver.util.isFullSafeModeEnabled
import com.bralenor.driver.util.extensions.getCustomerInstructions
import com.bralenor.driver.util.extensions.getMapList
import com.bralenor.driver.util.extensions.getMarker
import com.bralenor.driver.util.extensions.getGoogleLatLng
import com.bralenor.driver.util.extensions.hasOrders
import com.bralenor.driver.util.extensions.isHotspotOrder
import com.bralenor.driver.util.extensions.isOrderEta
import com.bralenor.driver.util.extensions.isStoreEta
import com.bralenor.driver.util.extensions.getMatchingOrderByGUID
import com.bralenor.mobile.commons.presentation.BasePresenter
import com.bralenor.mobile.commons.util.ViewVisibility
import com.google.android.gms.maps.model.LatLngBounds
import eta2.EtaResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MapPresenter : BasePresenter<MapView>() {
    /**
     * Last bounds built by setMarkers; null until setMarkers has reached its build step once.
     */
    private var bounds: LatLngBounds? = null
    private val handler = Handler()
    /**
     * Latest position from onLocationChanged; setMarkers fills it from the location repository
     * when it is still null.
     */
    private var currentLatLng: LatLng? = null
    var shouldFollow = true

    fun checkCurrentTips(shouldShowTips: Boolean) {
        // Tips are fetched only when none are held and the caller asks for them; the tip worker is
        // cancelled first and the fetch runs in a coroutine.
        if (AppContainer.tipRepository.isCurrentTipsEmpty() && shouldShowTips) {
            AppContainer.tipRepository.cancelCurrentTipWorker()
            GlobalScope.launch {
                AppContainer.serviceManager.fetchCurrentTips()
            }
        }
    }

    fun onAttach(view: MapView, resources: Resources, isMapReady: Boolean) {
        super.onAttach(view)

        val attachedView = this.view
        // The safe-mode overlay is hidden unless dark mode is reported as running and the map is
        // not yet ready.
        if (attachedView != null && (!AppContainer.settingsHelper.isDarkModeRunning(resources) || isMapReady)) {
            attachedView.setSafeMode(ViewVisibility.GONE)
        }
    }

    fun onEtaResultChanged(etaResult: EtaResult?) {
        view?.apply {
            moveGoogleLogo()
            // A null result sets one visibility pattern, and store and order ETAs set others; a
            // result that is neither leaves the cards as they were.
            if (etaResult == null) {
                setCardVisibility(ViewVisibility.GONE, ViewVisibility.VISIBLE, ViewVisibility.GONE, ViewVisibility.GONE)
            } else if (etaResult.isStoreEta()) {
                setBackToStoreEta(etaResult)
                setCardVisibility(ViewVisibility.GONE, ViewVisibility.GONE, ViewVisibility.GONE, ViewVisibility.VISIBLE)
            } else if (etaResult.isOrderEta()) {
                setCardVisibility(ViewVisibility.VISIBLE, ViewVisibility.GONE, ViewVisibility.VISIBLE, ViewVisibility.GONE)
                etaResult.getMatchingOrderByGUID()?.let { deliveryOrder ->
                    showOrderSummary(deliveryOrder, etaResult)
                    showCustomerInstructions(
                        deliveryOrder.getCustomerInstructions(),
                        deliveryOrder.contactlessDelivery,
                        deliveryOrder.surpriseFreeAwarded
                    )
                }
                // Posted so autoOpenOnArrive runs after this update, and view is read again at
                // that point because it may have been detached in the meantime.
                if (etaResult.fenceState == FenceState.ARRIVED || etaResult.fenceState == FenceState.UNKNOWN_LOCATION)
                    handler.post { this@MapPresenter.view?.autoOpenOnArrive() }
            }
        }
    }

    fun onLocationButtonClicked() {
        shouldFollow = true
        AppContainer.locationRepository.currentLocation?.latLng?.let { latLng ->
            view?.animateCameraToCurrentLocation(latLng.getGoogleLatLng())
        }
    }

    fun onLocationButtonLongClicked(): Boolean {
        shouldFollow = false
        bounds?.let { bounds -> view?.animateCameraToBounds(bounds) }
        // Returning true marks the long click as consumed.
        return true
    }

    fun onLocationChanged(location: LatLng?) {
        currentLatLng = location
        if (shouldFollow) {
            location?.getGoogleLatLng()?.let { latLng -> view?.animateCameraToCurrentLocation(latLng) }
        }
    }

    fun onReceivedDeliveryRun(deliveryRunResult: DeliveryRunResult): Unit? {
        val view = view
        if (view != null && deliveryRunResult.successful) {
            // Returns Unit when the view is attached, the result is successful and it carries a
            // run, and null in every other case.
            return deliveryRunResult.deliveryRun?.run {
                if (hasOrders) {
                    deliveryOrders.forEach { deliveryOrder ->
                        deliveryOrder.activeCreditCardTypes = activeCreditCardTypesDto
                    }

                    deliveryOrders
                        .filter { it.mobileAppStatus != MobileAppStatusTypeDto.COMPLETE }
                        .forEach {
                            // startReport is called once for each hotspot order that is not
                            // complete, so two such orders lead to two calls.
                            if (it.isHotspotOrder())
                                AppContainer.googleSdkManager.startReport()
                        }
                }
            }
        }
        return null
    }

    fun onReceivedSpeedState(speedState: SpeedState?) = view?.run {
        if (speedState == SpeedState.IN_MOTION) {
            setSafeMode(
                ViewVisibility.VISIBLE,
                inSafeMode = AppContainer.sessionManager.storeInfo?.isFullSafeModeEnabled ?: false
            )
        } else {
            setSafeMode(ViewVisibility.GONE)
        }
    }

    fun onStaticMapClicked(latLng: com.google.android.gms.maps.model.LatLng) {
        shouldFollow = false
        view?.animateCameraToCurrentLocation(latLng)
        // Follow is disabled for 3000 ms after the tap; earlier posted callbacks are not removed,
        // so a second tap within that window can have follow restored sooner than 3000 ms after
        // it.
        handler.postDelayed({ shouldFollow = true }, 3000)
    }

    fun setMarkers(etaResultList: List<EtaResult>? = null) {
        val bounds = LatLngBounds.Builder()
        view?.apply {
            clearMarker()
            // Follow is turned off so location updates do not move the camera away from the bounds
            // fitted below.
            shouldFollow = false

            val markers = etaResultList?.getMapList()
            // With no ETA markers only the store marker is shown; if there is no store location,
            // the method returns after clearing the markers and leaves the saved bounds unchanged.
            if (markers.isNullOrEmpty()) {
                val storeLatLng = AppContainer.sessionManager.storeLatLng ?: return
                val markerOptions = MapObject(storeLatLng.getGoogleLatLng(), "Store", true).getMarker()

                addMarker(markerOptions)
                bounds.include(markerOptions.position) ?: return
            } else {
                markers.forEach {
                    addMarker(it)
                    bounds.include(it.position)
                }
            }

            // The driver's position is added so the camera frames it together with the markers,
            // falling back to the repository when no fix has arrived yet.
            val latLng = currentLatLng ?: AppContainer.locationRepository.currentLocation?.latLng

            latLng?.let {
                currentLatLng = it
                bounds.include(it.getGoogleLatLng())
            }

            // At least one marker position has been included by this point, so the builder has a
            // point to build from.
            bounds.build().apply {
                setBounds(this)
                animateCameraToBounds(this)

                this@MapPresenter.bounds = this
            }
        }
    }

    fun showStoreMarker() {
        val value = AppContainer.etaRepository.etaListLiveData.value

        // The store marker replaces the ETA markers only when the ETA list is null or empty.
        if (value == null || value.isEmpty()) {
            setMarkers()
        }
    }
}
