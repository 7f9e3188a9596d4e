/*
 * Forwards observed state into DriverFragment. classId 0 expects a SpeedState and hands it to the
 * speed handler, while every other value expects a RunState for the run handler. The handler's
 * return value becomes invoke's result.
 */
package com.bralenor.driver.presentation;

import com.bralenor.driver.domain.run.RunState;
import com.bralenor.driver.location.SpeedState;

import app.functions.OneArgFunction;

public final class DriverFragmentCallback implements OneArgFunction {
    // Selects which fragment observer this shared callback forwards to.
    public final int classId;
    public final DriverFragment fragment;

    public DriverFragmentCallback(DriverFragment driverFragment, int classId) {
        this.classId = classId;
        this.fragment = driverFragment;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return DriverFragment.onSpeedStateChanged(this.fragment, (SpeedState) obj);
            default:
                return DriverFragment.onRunStateChanged(this.fragment, (RunState) obj);
        }
    }
}
