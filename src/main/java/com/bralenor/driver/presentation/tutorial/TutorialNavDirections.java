/*
 * Static navigation helpers for the tutorial screens. Each one calls the matching AppNavDirections
 * factory with its arguments unchanged and returns that object.
 */
package com.bralenor.driver.presentation.tutorial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.bralenor.driver.config.models.tutorial.TutorialItem;

import navigation.AppNavDirections;

public class TutorialNavDirections {
    /**
     * The constructor is private because the class only groups static methods.
     */
    private TutorialNavDirections() {
    }

    @NonNull
    public static NavDirections actionToDriverFragment() {
        return AppNavDirections.actionToDriverFragment();
    }

    @NonNull
    public static AppNavDirections.ActionToTipInput actionToTipInput(@NonNull String pulseOrderGuid, boolean inputCurrentTip) {
        return AppNavDirections.actionToTipInput(pulseOrderGuid, inputCurrentTip);
    }

    @NonNull
    public static AppNavDirections.ActionToTutorialItemFragment actionToTutorialItemFragment(@NonNull TutorialItem tutorialItem) {
        return AppNavDirections.actionToTutorialItemFragment(tutorialItem);
    }

    @NonNull
    public static AppNavDirections.ActionToWebFragment actionToWebFragment(@Nullable String first, @Nullable String second) {
        return AppNavDirections.actionToWebFragment(first, second);
    }
}
