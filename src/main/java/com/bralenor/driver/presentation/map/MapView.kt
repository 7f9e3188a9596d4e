/*
 * Contract through which the map screen is driven: markers, camera bounds and animation, order
 * summary and ETA cards, customer instructions, the swipe-up panel and safe mode.
 */
package com.bralenor.driver.presentation.map

import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.mobile.commons.util.ViewVisibility
import com.bralenor.mobile.commons.presentation.LegacyView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import eta2.EtaResult

interface MapView : LegacyView{
    /**
     * The nullable Unit? return lets an implementation return null instead of Unit, so callers
     * cannot rely on a non-null result.
     */
    fun clearMarker(): Unit?
    fun setBounds(bounds : LatLngBounds): Unit?
    fun showOrderSummary(order: DeliveryOrderDto, etaResult: EtaResult?)
    /**
     * Each of the four card sections gets its own visibility, so all four are set together in one
     * call.
     */
    fun setCardVisibility(address : ViewVisibility, info : ViewVisibility, instructions : ViewVisibility, dasher : ViewVisibility)
    fun setBackToStoreEta(etaResult: EtaResult)
    fun collapseSwipeUpPanel()
    fun autoOpenOnArrive()
    fun moveGoogleLogo()
    /**
     * Called with no arguments, this applies INVISIBLE visibility with safe mode off.
     */
    fun setSafeMode(visibility : ViewVisibility = ViewVisibility.INVISIBLE, inSafeMode: Boolean = false)
    fun animateCameraToCurrentLocation(location: LatLng): Unit?
    fun addMarker(markerOptions: MarkerOptions): Marker?
    fun animateCameraToBounds(bounds: LatLngBounds): Unit?
    fun showCustomerInstructions(customerInstructions: String, showPreventDamage: Boolean = false, showSignatureNotNeeded: Boolean = false)
}
