/*
 * Exposes four home-screen navigation actions as static factories in a class that cannot be
 * instantiated, each delegating to MainNavDirections. Profile and today-tip return plain
 * NavDirections, while home and map keep MainNavDirections' own action types.
 */
package com.bralenor.driver.presentation.home;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import navigation.MainNavDirections;

public class HomeNavDirections {
    private HomeNavDirections() {
    }

    @NonNull
    public static MainNavDirections.ActionToHome actionToHome() {
        return MainNavDirections.actionToHome();
    }

    @NonNull
    public static MainNavDirections.ActionToMap actionToMap() {
        return MainNavDirections.actionToMap();
    }

    @NonNull
    public static NavDirections actionToProfile() {
        return MainNavDirections.actionToProfile();
    }

    @NonNull
    public static NavDirections actionToTodayTip() {
        return MainNavDirections.actionToTodayTip();
    }
}
