/*
 * Collects the navigation actions reachable from the login screen as static factories: three build
 * argument-free directions from fixed action ids in R, and the rest delegate to AppNavDirections
 * so shared actions keep one definition.
 */
package com.bralenor.driver.presentation.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bralenor.driver.R;
import com.bralenor.driver.config.models.tutorial.TutorialItem;

import navigation.AppNavDirections;

public class LoginNavDirections {
    /**
     * Private so the class serves only as a holder of static factories.
     */
    private LoginNavDirections() {
    }

    @NonNull
    public static NavDirections actionLoginFragmentToDebugSettingsFragment() {
        // ActionOnlyNavDirections carries the action id and an empty argument set, so the
        // destination receives no arguments from this call.
        return new ActionOnlyNavDirections(R.id.action_loginFragment_to_debugSettingsFragment);
    }

    @NonNull
    public static NavDirections actionLoginFragmentToDriverFragment() {
        return new ActionOnlyNavDirections(R.id.action_loginFragment_to_driverFragment);
    }

    @NonNull
    public static NavDirections actionLoginFragmentToStoreInputFragment() {
        return new ActionOnlyNavDirections(R.id.action_loginFragment_to_storeInputFragment);
    }

    @NonNull
    public static NavDirections actionToDriverFragment() {
        return AppNavDirections.actionToDriverFragment();
    }

    /**
     * Parameters are handed to AppNavDirections unchanged; formigmodalurl is marked non-null and
     * disablefeature is a plain boolean.
     */
    @NonNull
    public static AppNavDirections.ActionToTipInput actionToTipInput(
        @NonNull String formigmodalurl,
        boolean disablefeature) {
        return AppNavDirections.actionToTipInput(formigmodalurl, disablefeature);
    }

    @NonNull
    public static AppNavDirections.ActionToTutorialItemFragment actionToTutorialItemFragment(
        @NonNull TutorialItem item) {
        return AppNavDirections.actionToTutorialItemFragment(item);
    }

    @NonNull
    public static AppNavDirections.ActionToWebFragment actionToWebFragment(
        @Nullable String url,
        @Nullable String title) {
        return AppNavDirections.actionToWebFragment(url, title);
    }
}
