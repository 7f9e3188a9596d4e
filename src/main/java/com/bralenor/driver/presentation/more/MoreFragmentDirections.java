/*
 * Gives the More screen static factories for navigation actions. Each factory forwards its
 * arguments unchanged to the matching AppNavDirections factory, so this screen uses the shared
 * app-wide actions through a class of its own.
 */
package com.bralenor.driver.presentation.more;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.bralenor.driver.config.models.tutorial.TutorialItem;

import navigation.AppNavDirections;

public class MoreFragmentDirections {
    /**
     * The private constructor keeps the class a holder of static methods that cannot be
     * instantiated from outside.
     */
    private MoreFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionToDriverFragment() {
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
