/*
 * Funnels ten kinds of observed map-screen updates through one single-argument function class: the
 * constructor's int picks the MapFragment static handler, the incoming value is cast to that
 * handler's type, and the handler's return value is passed back to the caller.
 */
package com.bralenor.driver.presentation.map;

import com.bralenor.driver.domain.run.ManualCheckInState;
import com.bralenor.driver.location.SpeedState;
import com.bralenor.driver.protocol.CurrentLocation;
import com.bralenor.driver.protocol.DeliveryRunResult;
import com.bralenor.driver.viewmodels.CheckInViewModel;

import app.functions.OneArgFunction;

import eta2.EtaResult;

import java.util.List;

public final class MapFragmentObserver implements OneArgFunction {
    public final int opcode;
    public final MapFragment fragment;

    public MapFragmentObserver(MapFragment mapFragment, int i) {
        this.opcode = i;
        fragment = mapFragment;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        // Opcodes 0 to 8 each expect a fixed type, from DeliveryRunResult to SpeedState, with
        // Booleans for 3 and 4; a value of the wrong type throws ClassCastException when the
        // update arrives.
        switch (opcode) {
            case 0:
                return MapFragment.onDeliveryRunChanged(fragment, (DeliveryRunResult) obj);
            case 1:
                return MapFragment.onMapViewAction(fragment, (MapViewModel.MapAction) obj);
            case 2:
                return MapFragment.onEtaResultChanged(fragment, (EtaResult) obj);
            case 3:
                return MapFragment.onManualCheckInVisibilityChanged(fragment, (Boolean) obj);
            case 4:
                return MapFragment.onAutoCheckFailed(fragment, (Boolean) obj);
            case 5:
                return MapFragment.onCurrentLocationChanged(fragment, (CurrentLocation) obj);
            case 6:
                return MapFragment.onManualCheckInStateChanged(fragment, (ManualCheckInState) obj);
            case 7:
                return MapFragment.onCheckInResult(fragment, (CheckInViewModel.CheckInResult) obj);
            case 8:
                return MapFragment.onSpeedStateChanged(fragment, (SpeedState) obj);
            default:
                // The list is raw, so its element type is not checked here.
                return MapFragment.onMarkersChanged(fragment, (List) obj);
        }
    }
}
