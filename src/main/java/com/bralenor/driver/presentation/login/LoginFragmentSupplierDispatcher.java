/*
 * Adapts two LoginFragment callbacks to the zero-argument function type, picked by the
 * constructor's int.
 */
package com.bralenor.driver.presentation.login;

import app.functions.ZeroArgFunction;

public final class LoginFragmentSupplierDispatcher implements ZeroArgFunction {
    public final int opcode;
    public final LoginFragment fragment;

    public LoginFragmentSupplierDispatcher(LoginFragment loginFragment, int i) {
        this.opcode = i;
        fragment = loginFragment;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        // Only 0 selects the terms handler; any other int finishes login without a vehicle.
        switch (opcode) {
            case 0:
                return LoginFragment.onNavTermsHandled(fragment);
            default:
                return LoginFragment.finishLoginWithoutVehicle(fragment);
        }
    }
}
