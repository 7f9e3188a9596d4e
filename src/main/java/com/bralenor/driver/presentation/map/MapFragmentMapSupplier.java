/*
 * Binds a MapFragment and a GoogleMap into a zero-argument function that applies one of three
 * layer choices through static MapFragment handlers.
 */
package com.bralenor.driver.presentation.map;

import com.google.android.gms.maps.GoogleMap;

import app.functions.ZeroArgFunction;

public final class MapFragmentMapSupplier implements ZeroArgFunction {
    public final int opcode;
    public final MapFragment fragment;
    public final GoogleMap map;

    public MapFragmentMapSupplier(MapFragment mapFragment, GoogleMap googleMap, int i) {
        this.opcode = i;
        fragment = mapFragment;
        map = googleMap;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        // 1 means satellite and any other non-zero value hybrid, the reverse of
        // ExpandableMapLayerButtonSupplier's numbering.
        switch (opcode) {
            case 0:
                return MapFragment.onDefaultLayerSelected(fragment, map);
            case 1:
                return MapFragment.onSatelliteLayerSelected(fragment, map);
            default:
                return MapFragment.onHybridLayerSelected(fragment, map);
        }
    }
}
