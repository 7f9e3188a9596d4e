/*
 * Feeds Boolean results into DriverActivity through one of six static handlers, selected by the
 * classId fixed when the callback is created. invoke returns whatever the chosen handler returns.
 */
package com.bralenor.driver.presentation;

import app.functions.OneArgFunction;

public final class DriverActivityCallback implements OneArgFunction {
    // Selects which activity handler this shared callback forwards to.
    public final int classId;
    public final DriverActivity activity;

    public DriverActivityCallback(DriverActivity driverActivity, int classId) {
        this.classId = classId;
        this.activity = driverActivity;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        // Cases 0 and 1 unbox the Boolean, so a null argument throws NullPointerException there.
        // Cases 2 to 4 and the default pass the boxed value on, letting null through. Any value
        // outside 0 to 4 reaches onUpdateStateChanged.
        switch (this.classId) {
            case 0:
                return DriverActivity.onPermissionResult(this.activity, ((Boolean) obj).booleanValue());
            case 1:
                return DriverActivity.onBackgroundPermissionResult(this.activity, ((Boolean) obj).booleanValue());
            case 2:
                return DriverActivity.onLoginStateChanged(this.activity, (Boolean) obj);
            case 3:
                return DriverActivity.onNetworkStateChanged(this.activity, (Boolean) obj);
            case 4:
                return DriverActivity.onLoadingStateChanged(this.activity, (Boolean) obj);
            default:
                return DriverActivity.onUpdateStateChanged(this.activity, (Boolean) obj);
        }
    }
}
