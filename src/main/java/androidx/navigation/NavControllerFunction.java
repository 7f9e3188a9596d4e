/*
 * Wraps one of two static NavController helpers as a no-argument function bound to a single
 * controller, picking the helper by kind.
 */
package androidx.navigation;

import app.functions.ZeroArgFunction;

public final class NavControllerFunction implements ZeroArgFunction {
    public final NavController controller;
    public final int kind;

    public NavControllerFunction(NavController navController, int i) {
        this.kind = i;
        this.controller = navController;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        // Only kind 0 selects b; all other values select e.
        switch (this.kind) {
            case 0:
                return NavController.b(this.controller);
            default:
                return NavController.e(this.controller);
        }
    }
}
