/*
 * Re-exposes four shared actions from MainNavDirections for the map screen; each method just
 * returns what MainNavDirections builds.
 */
package com.bralenor.driver.presentation.map;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import navigation.MainNavDirections;

public class MapNavDirections {
    /**
     * Private constructor: the class only holds static factories.
     */
    private MapNavDirections() {
    }

    @NonNull
    public static MainNavDirections.ActionToHome actionToHome() {
        return MainNavDirections.actionToHome();
    }

    @NonNull
    public static MainNavDirections.ActionToMap actionToMap() {
        return MainNavDirections.actionToMap();
    }

    /**
     * Profile and today-tip return plain NavDirections, while home and map keep their specific
     * action types.
     */
    @NonNull
    public static NavDirections actionToProfile() {
        return MainNavDirections.actionToProfile();
    }

    @NonNull
    public static NavDirections actionToTodayTip() {
        return MainNavDirections.actionToTodayTip();
    }
}
