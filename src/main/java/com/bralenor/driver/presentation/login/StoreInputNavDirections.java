/*
 * Static factories for the navigation actions available from the store input screen, mirroring the
 * login set: two fixed action ids from R plus four actions delegated to AppNavDirections.
 */
package com.bralenor.driver.presentation.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bralenor.driver.R;
import com.bralenor.driver.config.models.tutorial.TutorialItem;

import navigation.AppNavDirections;

public class StoreInputNavDirections {
    /**
     * Private constructor keeps the class from being instantiated.
     */
    private StoreInputNavDirections() {
    }

    @NonNull
    public static NavDirections actionLogistoreInputFragmentToDebugSettingsFragment() {
        // Builds directions with no arguments, so the debug settings destination gets only the
        // action id.
        return new ActionOnlyNavDirections(R.id.action_logistoreInputFragment_to_debugSettingsFragment);
    }

    @NonNull
    public static NavDirections actionStoreInputFragmentToLoginFragment() {
        // Leads back to the login screen; LoginNavDirections holds the forward action to this
        // screen.
        return new ActionOnlyNavDirections(R.id.action_storeInputFragment_to_loginFragment);
    }

    @NonNull
    public static NavDirections actionToDriverFragment() {
        return AppNavDirections.actionToDriverFragment();
    }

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

    /**
     * Both url and title may be null and go to AppNavDirections unchanged.
     */
    @NonNull
    public static AppNavDirections.ActionToWebFragment actionToWebFragment(
        @Nullable String url,
        @Nullable String title) {
        return AppNavDirections.actionToWebFragment(url, title);
    }
}
