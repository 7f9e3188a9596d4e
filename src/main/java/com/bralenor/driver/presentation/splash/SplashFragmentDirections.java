/*
 * Supplies the navigation actions that leave the splash screen. Three are plain actions built from
 * the screen's own action ids and carry no arguments. The other four are app-wide actions
 * forwarded to AppNavDirections with their arguments passed through unchanged.
 */
package com.bralenor.driver.presentation.splash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bralenor.driver.R;
import com.bralenor.driver.config.models.tutorial.TutorialItem;

import navigation.AppNavDirections;

public class SplashFragmentDirections {
    /**
     * The private constructor keeps the class a holder of static factories that cannot be
     * instantiated from outside.
     */
    private SplashFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionSplashFragmentToDriverFragment() {
        // ActionOnlyNavDirections wraps just the action id, so the destination receives an empty
        // argument bundle.
        return new ActionOnlyNavDirections(R.id.action_splashFragment_DriverFragment);
    }

    @NonNull
    public static NavDirections actionSplashFragmentToLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_splashFragment_LoginFragment);
    }

    @NonNull
    public static NavDirections actionSplashFragmentToStoreInputFragment() {
        return new ActionOnlyNavDirections(R.id.action_splashFragment_StoreInputFragment);
    }

    @NonNull
    public static NavDirections actionToDriverFragment() {
        // Reaches the driver screen through the shared app-wide action, which is separate from the
        // splash-only action id used by actionSplashFragmentToDriverFragment.
        return AppNavDirections.actionToDriverFragment();
    }

    @NonNull
    public static AppNavDirections.ActionToTipInput actionToTipInput(@NonNull String str, boolean z) {
        return AppNavDirections.actionToTipInput(str, z);
    }

    @NonNull
    public static AppNavDirections.ActionToTutorialItemFragment actionToTutorialItemFragment(@NonNull TutorialItem tutorialItem) {
        return AppNavDirections.actionToTutorialItemFragment(tutorialItem);
    }

    @NonNull
    public static AppNavDirections.ActionToWebFragment actionToWebFragment(@Nullable String str, @Nullable String str2) {
        return AppNavDirections.actionToWebFragment(str, str2);
    }
}
