/*
 * Adapts BaseLoginFragment callbacks to the single-argument function type: the constructor's int
 * selects which static handler receives the fragment and the incoming value, and that handler's
 * return value becomes the result of invoke.
 */
package com.bralenor.driver.presentation.login;

import androidx.activity.OnBackPressedCallback;

import app.functions.OneArgFunction;

import com.bralenor.driver.protocol.config.dto.ConfigDto;
import com.bralenor.driver.protocol.config.dto.ConfigStatus;

public final class LoginFragmentFunction implements OneArgFunction {
    public final int opcode;
    public final BaseLoginFragment fragment;

    public LoginFragmentFunction(BaseLoginFragment loginFragment, int i) {
        this.opcode = i;
        fragment = loginFragment;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        // The argument is cast to the type the chosen handler takes: OnBackPressedCallback for 0,
        // ConfigDto for 1 and 2, ConfigStatus for 3, Boolean for 4, LoginResponse for 5, String
        // otherwise; a value of another type throws ClassCastException here.
        switch (opcode) {
            case 0:
                return BaseLoginFragment.onBackPressed(fragment, (OnBackPressedCallback) obj);
            case 1:
                return BaseLoginFragment.onConsentConfigChanged(fragment, (ConfigDto) obj);
            case 2:
                return BaseLoginFragment.onNeedsConsentChanged(fragment, (ConfigDto) obj);
            case 3:
                return BaseLoginFragment.onConfigStatusChanged(fragment, (ConfigStatus) obj);
            case 4:
                return BaseLoginFragment.onForceUpgradeChecked(fragment, (Boolean) obj);
            case 5:
                return BaseLoginFragment.onLoginResponse(fragment, (LoginResponse) obj);
            default:
                return BaseLoginFragment.onProgressMessageChanged(fragment, (String) obj);
        }
    }
}
