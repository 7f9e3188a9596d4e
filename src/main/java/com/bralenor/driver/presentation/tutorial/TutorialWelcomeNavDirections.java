/*
 * Navigation helpers for the tutorial welcome screen. Four of them pass through to the shared
 * AppNavDirections factories, and one builds the welcome-to-list action directly.
 */
package com.bralenor.driver.presentation.tutorial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bralenor.driver.R;
import com.bralenor.driver.config.models.tutorial.TutorialItem;

import navigation.AppNavDirections;

public class TutorialWelcomeNavDirections {
    /**
     * The constructor is private so the class is used only through its static methods.
     */
    private TutorialWelcomeNavDirections() {
    }

    @NonNull
    public static NavDirections actionToDriverFragment() {
        // Returns the general NavDirections type, unlike the other shared actions, which return
        // typed AppNavDirections classes.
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

    @NonNull
    public static NavDirections actionTutorialWelcomeFragmentToTutorialListFragment() {
        // ActionOnlyNavDirections carries only the action id with an empty argument bundle, so
        // this navigation passes no arguments to the list screen.
        return new ActionOnlyNavDirections(R.id.action_tutorial_welcome_fragment_to_tutorial_list_fragment);
    }
}
