/*
 * Collects the navigation actions reachable from the driver screen as static factories in a class
 * that cannot be instantiated. One builds a direct action to the login destination from its
 * resource id. The others delegate to AppNavDirections, which holds their destination ids and
 * argument handling.
 */
package com.bralenor.driver.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bralenor.driver.R;
import com.bralenor.driver.config.models.tutorial.TutorialItem;

import navigation.AppNavDirections;

public class DriverNavDirections {
    private DriverNavDirections() {
    }

    @NonNull
    public static NavDirections actionDriverFragmentToLoginFragment() {
        // ActionOnlyNavDirections carries only the action id, so this navigation passes no
        // arguments.
        return new ActionOnlyNavDirections(R.id.action_driverFragment_to_loginFragment);
    }

    @NonNull
    public static NavDirections actionToDriverFragment() {
        return AppNavDirections.actionToDriverFragment();
    }

    @NonNull
    public static AppNavDirections.ActionToTipInput actionToTipInput(@NonNull String pInput, boolean pIsOrderTip) {
        return AppNavDirections.actionToTipInput(pInput, pIsOrderTip);
    }

    @NonNull
    public static AppNavDirections.ActionToTutorialItemFragment actionToTutorialItemFragment(@NonNull TutorialItem tutorialItem) {
        return AppNavDirections.actionToTutorialItemFragment(tutorialItem);
    }

    @NonNull
    public static AppNavDirections.ActionToWebFragment actionToWebFragment(@Nullable String pWebUrl, @Nullable String pTitle) {
        return AppNavDirections.actionToWebFragment(pWebUrl, pTitle);
    }
}
