/*
 * Passes a back-press callback to either the tutorial item fragment or the tutorial welcome
 * fragment, so one class can serve as the back handler for both.
 */
package com.bralenor.driver.presentation.tutorial;

import androidx.activity.OnBackPressedCallback;

import com.bralenor.driver.presentation.common.BaseToolbarFragment;

import app.functions.OneArgFunction;

public final class TutorialBackCallback implements OneArgFunction {

    // Selects which fragment handles the back press.
    public final int type;
    public final BaseToolbarFragment fragment;

    public TutorialBackCallback(BaseToolbarFragment baseToolbarFragment, int i) {
        this.type = i;
        this.fragment = baseToolbarFragment;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        int i = this.type;
        BaseToolbarFragment baseToolbarFragment = this.fragment;
        // The OnBackPressedCallback argument is passed through unchanged. Type 0 casts the held
        // fragment to TutorialItemFragment and any other type casts it to TutorialWelcomeFragment,
        // so pairing the wrong type with a fragment throws ClassCastException.
        switch (i) {
            case 0:
                return TutorialItemFragment.handleBackPressed((TutorialItemFragment) baseToolbarFragment, (OnBackPressedCallback) obj);
            default:
                return TutorialWelcomeFragment.handleBackPressed((TutorialWelcomeFragment) baseToolbarFragment, (OnBackPressedCallback) obj);
        }
    }
}
