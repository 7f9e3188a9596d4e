/*
 * Forwards clicks to one of three MapFragment static handlers, picked by the constructor's int,
 * along with the clicked view.
 */
package com.bralenor.driver.presentation.map;

import android.view.View;

public final class MapFragmentClickListener2 implements View.OnClickListener {
    public final int opcode;
    public final MapFragment fragment;

    public MapFragmentClickListener2(MapFragment mapFragment, int i) {
        this.opcode = i;
        fragment = mapFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is manual check-in, 1 navigate, and every other value, negatives included, the
        // fix-location handler.
        switch (opcode) {
            case 0:
                MapFragment.onManualCheckInClick(fragment, view);
                return;
            case 1:
                MapFragment.onNavigateClick(fragment, view);
                return;
            default:
                MapFragment.onFixLocationClick(fragment, view);
                return;
        }
    }
}
