/*
 * Exposes three parameterless static methods of ProfileFragment as one Kotlin Function0, with the
 * case index fixed at construction choosing which one invoke runs.
 */
package com.bralenor.driver.presentation.profile;

import kotlin.jvm.functions.Function0;

public final class ProfileFragmentProvider implements Function0 {
    public final int caseIndex;
    public final ProfileFragment fragment;

    public ProfileFragmentProvider(ProfileFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 calls init$lambda$11 and index 1 calls init$lambda$10, while all other values
        // call init$lambda$9.
        switch (this.caseIndex) {
            case 0:
                return ProfileFragment.init$lambda$11(this.fragment);
            case 1:
                return ProfileFragment.init$lambda$10(this.fragment);
            default:
                return ProfileFragment.init$lambda$9(this.fragment);
        }
    }
}
