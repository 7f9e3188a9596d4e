/*
 * Exposes two parameterless static methods of SplashFragment, both named for
 * completeInitialization, as one Kotlin Function0 selected by a case index set at construction.
 */
package com.bralenor.driver.presentation.splash;

import kotlin.jvm.functions.Function0;

public final class SplashStateProvider implements Function0 {
    public final int caseIndex;
    public final SplashFragment fragment;

    public SplashStateProvider(SplashFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 calls completeInitialization$lambda$8, and every other value calls
        // completeInitialization$lambda$7.
        switch (this.caseIndex) {
            case 0:
                return SplashFragment.completeInitialization$lambda$8(this.fragment);
            default:
                return SplashFragment.completeInitialization$lambda$7(this.fragment);
        }
    }
}
