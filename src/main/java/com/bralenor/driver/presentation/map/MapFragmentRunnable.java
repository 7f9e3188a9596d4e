/*
 * Packages one of two MapFragment callbacks as a Runnable, the constructor's int choosing which
 * runs with the stored fragment.
 */
package com.bralenor.driver.presentation.map;

public final class MapFragmentRunnable implements Runnable {
    public final int opcode;
    public final MapFragment fragment;

    public MapFragmentRunnable(MapFragment mapFragment, int i) {
        this.opcode = i;
        fragment = mapFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects the pay-later snackbar callback; any other value runs delivery
        // completion.
        switch (opcode) {
            case 0:
                MapFragment.onPayLaterSnackBarShown(fragment);
                return;
            default:
                MapFragment.onCompleteDeliveryDone(fragment);
                return;
        }
    }
}
