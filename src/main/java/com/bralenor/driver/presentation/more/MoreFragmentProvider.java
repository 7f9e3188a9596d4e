/*
 * Wraps three parameterless static methods of MoreFragment, tied to the navigation-app, theme and
 * logout popups, as one Kotlin Function0 whose case index picks the target when invoked.
 */
package com.bralenor.driver.presentation.more;

import kotlin.jvm.functions.Function0;

public final class MoreFragmentProvider implements Function0 {
    public final int caseIndex;
    public final MoreFragment fragment;

    public MoreFragmentProvider(MoreFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 picks the navigation-app path and index 1 the theme path, while every other
        // value, negatives included, runs the logout path.
        switch (this.caseIndex) {
            case 0:
                return MoreFragment.showChooseNavigationAppPopup$lambda$21$lambda$20$lambda$19(this.fragment);
            case 1:
                return MoreFragment.showThemePopup$lambda$11$lambda$10$lambda$9(this.fragment);
            default:
                return MoreFragment.showLogoutPopup$lambda$16$lambda$15$lambda$14(this.fragment);
        }
    }
}
