/*
 * Adapts no-argument BaseLoginFragment callbacks to the zero-argument function type, the
 * constructor's int choosing which static handler runs with the stored fragment.
 */
package com.bralenor.driver.presentation.login;

import app.functions.ZeroArgFunction;

public final class LoginFragmentSupplier implements ZeroArgFunction {
    public final int opcode;
    public final BaseLoginFragment fragment;

    public LoginFragmentSupplier(BaseLoginFragment loginFragment, int i) {
        this.opcode = i;
        fragment = loginFragment;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        // Returns whatever the chosen handler returns; opcodes 0 to 4 map one to one, and every
        // other value, negatives included, runs the permission-dialog handler.
        switch (opcode) {
            case 0:
                return BaseLoginFragment.onKillSwitchChanged(fragment);
            case 1:
                return BaseLoginFragment.onTroubleSigningInClicked(fragment);
            case 2:
                return BaseLoginFragment.onDebugSettingsRequested(fragment);
            case 3:
                return BaseLoginFragment.onAcknowledgmentVisibilityChanged(fragment);
            case 4:
                return BaseLoginFragment.onCheckboxStateChanged(fragment);
            default:
                return BaseLoginFragment.onPermissionDialogRequested(fragment);
        }
    }
}
