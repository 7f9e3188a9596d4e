/*
 * Reports a map as usable only after two things have happened: the map fragment's view has a
 * non-zero size and the asynchronous map load has finished. initialize registers this object as
 * both the layout listener and the map callback. Each of those two events sets its own flag and
 * then tries to fire, so whichever arrives second delivers the map to the caller's callback.
 * dispose clears all state, which lets initialize be called again.
 */
package com.bralenor.driver.viewmodels

import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.bralenor.mobile.commons.util.extensions.isNotNull
import com.bralenor.mobile.commons.util.extensions.isNull
import com.bralenor.mobile.commons.util.extensions.isTrue

class MapReadinessViewModel :
    ViewModel(),
    ViewTreeObserver.OnGlobalLayoutListener,
    OnMapReadyCallback {

    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null

    private var devCallback: MapReadyCallback? = null

    private var isMapReady = false
    private var isViewReady = false

    /** Returns null when already initialized or when the map has no view yet */
    fun initialize(
        map: SupportMapFragment,
        callback: MapReadyCallback
    ): Unit? = with(map) {
        if (mapFragment.isNull() && view.isNotNull()) {
            mapFragment = this
            devCallback = callback

            // Check if layout is already done
            val viewRef = requireView()
            // A non-zero size means layout has already run, so no listener is needed; otherwise
            // the view is marked ready on the next global layout pass.
            if (viewRef.width != 0 && viewRef.height != 0) {
                isViewReady = true
            } else {
                viewRef.viewTreeObserver.addOnGlobalLayoutListener(this@MapReadinessViewModel)
            }

            getMapAsync(this@MapReadinessViewModel)
        } else {
            null
        }
    }

    fun dispose() {
        mapFragment?.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        mapFragment = null
        devCallback = null
        googleMap = null
        isMapReady = false
        isViewReady = false
    }

    override fun onCleared() {
        dispose()
        super.onCleared()
    }

    override fun onGlobalLayout() {
        // The listener removes itself first, so this runs at most once per initialize call.
        mapFragment?.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        isViewReady = true
        fireCallbackIfReady()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        isMapReady = true
        fireCallbackIfReady()
    }

    private fun fireCallbackIfReady() {
        // The fragment's visibility is checked only at these two moments; a false or null result
        // skips the callback.
        if (isViewReady && isMapReady && (mapFragment?.isVisible).isTrue()) {
            devCallback?.onMapReady(googleMap)
        }
    }

    interface MapReadyCallback {
        fun onMapReady(googleMap: GoogleMap?)
    }
}
