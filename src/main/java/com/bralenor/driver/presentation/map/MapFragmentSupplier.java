/*
 * Adapts four MapFragment callbacks to the zero-argument function type, the constructor's int
 * picking which runs on the stored fragment and returning its result.
 */
package com.bralenor.driver.presentation.map;

import app.functions.ZeroArgFunction;

public final class MapFragmentSupplier implements ZeroArgFunction {
    public final int opcode;
    public final MapFragment fragment;

    public MapFragmentSupplier(MapFragment mapFragment, int i) {
        this.opcode = i;
        fragment = mapFragment;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        // 0 to 2 map one to one; any other value, negatives included, runs the swipe-up analytics
        // handler.
        switch (opcode) {
            case 0:
                return MapFragment.onOrderCardTapped(fragment);
            case 1:
                return MapFragment.onOrderCardClicked2(fragment);
            case 2:
                return MapFragment.onLocationButtonClick(fragment);
            default:
                return MapFragment.onSwipeUpAnalytics(fragment);
        }
    }
}
