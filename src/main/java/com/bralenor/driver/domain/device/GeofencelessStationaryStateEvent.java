/*
 * Adapts one ActivityUpdatesManager to the OneArgFunction interface and picks a success handler by
 * the classId fixed at construction. invoke casts its argument to Void and returns whatever the
 * chosen static handler returns.
 */
package com.bralenor.driver.domain.device;

import app.functions.OneArgFunction;

public final class GeofencelessStationaryStateEvent implements OneArgFunction {
    // Selects which manager callback this shared listener forwards to.
    public final int classId;
    public final ActivityUpdatesManager manager;

    public GeofencelessStationaryStateEvent(ActivityUpdatesManager activityUpdatesManager, int classId) {
        this.classId = classId;
        this.manager = activityUpdatesManager;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        // Only 0 selects the request-updates handler. Every other value, negatives included, goes
        // to the remove-updates handler.
        switch (this.classId) {
            case 0:
                return ActivityUpdatesManager.onRequestUpdatesSuccess(this.manager, (Void) obj);
            default:
                return ActivityUpdatesManager.onRemoveUpdatesSuccess(this.manager, (Void) obj);
        }
    }
}
