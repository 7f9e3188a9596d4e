/*
 * Registers one object for three GoogleMap events and forwards each to a MapFragment static method
 * with the held fragment.
 */
package com.bralenor.driver.presentation.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MapFragmentCallbacks implements GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapClickListener {
    public final MapFragment fragment;

    public MapFragmentCallbacks(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
    public void onCameraMoveStarted(int i) {
        // The reason code from the map SDK, such as gesture or API animation, is passed on
        // unchanged.
        MapFragment.onCameraMoveReason(fragment, i);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapClickListener
    public void onMapClick(LatLng latLng) {
        // Forwards the tapped coordinate; the handler, not this class, decides what the tap does.
        MapFragment.onStaticMapCameraMove(fragment, latLng);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
    public void onMapLoaded() {
        MapFragment.onMapLoaded(fragment);
    }
}
