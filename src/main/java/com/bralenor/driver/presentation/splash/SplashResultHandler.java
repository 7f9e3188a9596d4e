/*
 * Adapts five static callbacks of SplashFragment to one Kotlin one-argument function. The case
 * index fixed at construction picks the callback, and the argument is cast to the type that
 * callback expects: LoginResponse, AuthConfigurationDto, ConfigStatus or VehicleDto.
 */
package com.bralenor.driver.presentation.splash;

import com.bralenor.deliveryrun.dto.VehicleDto;
import com.bralenor.driver.presentation.login.LoginResponse;
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto;
import com.bralenor.driver.protocol.config.dto.ConfigStatus;

import kotlin.jvm.functions.Function1;

public final class SplashResultHandler implements Function1 {
    public final int caseIndex;
    public final SplashFragment fragment;

    public SplashResultHandler(SplashFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        // Index 0 and the default both take a LoginResponse but go to different methods,
        // checkMarket$lambda$1 and refreshToken$lambda$0, and the default covers 4, any higher
        // value and negatives. Passing the wrong type for the chosen index throws
        // ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return SplashFragment.checkMarket$lambda$1(this.fragment, (LoginResponse) o);
            case 1:
                return SplashFragment.memoizedAuthConfiguration$lambda$0(this.fragment, (AuthConfigurationDto) o);
            case 2:
                return SplashFragment.memoizedGlobalConfig$lambda$0(this.fragment, (ConfigStatus) o);
            case 3:
                return SplashFragment.memoizedSelectedVehicle$lambda$0(this.fragment, (VehicleDto) o);
            default:
                return SplashFragment.refreshToken$lambda$0(this.fragment, (LoginResponse) o);
        }
    }
}
