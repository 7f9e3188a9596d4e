/*
 * Packages one of two MapPresenter callbacks as a Runnable, the constructor's int choosing which
 * runs with the stored presenter.
 */
package com.bralenor.driver.presentation.map;

public final class MapPresenterRunnable implements Runnable {
    public final int opcode;
    public final MapPresenter presenter;

    public MapPresenterRunnable(MapPresenter mapPresenter, int i) {
        this.opcode = i;
        presenter = mapPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 resumes following; any other value notifies arrival.
        switch (opcode) {
            case 0:
                MapPresenter.resumeFollowing(presenter);
                return;
            default:
                MapPresenter.notifyArrival(presenter);
                return;
        }
    }
}
