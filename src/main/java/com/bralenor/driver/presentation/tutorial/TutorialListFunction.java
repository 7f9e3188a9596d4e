/*
 * Turns one of two list-fragment handlers into a one-argument function: one handler receives a
 * List, the other a back-press callback.
 */
package com.bralenor.driver.presentation.tutorial;

import androidx.activity.OnBackPressedCallback;

import java.util.List;

import app.functions.OneArgFunction;

public final class TutorialListFunction implements OneArgFunction {

    // Selects which fragment callback is invoked.
    public final int type;
    public final TutorialListFragment fragment;

    public TutorialListFunction(TutorialListFragment tutorialListFragment, int i) {
        this.type = i;
        this.fragment = tutorialListFragment;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        int i = this.type;
        TutorialListFragment tutorialListFragment = this.fragment;
        // Type 0 casts the argument to List and any other type casts it to OnBackPressedCallback.
        // An argument of the wrong type throws ClassCastException.
        switch (i) {
            case 0:
                return TutorialListFragment.handleTutorialList(tutorialListFragment, (List) obj);
            default:
                return TutorialListFragment.handleBackPressed(tutorialListFragment, (OnBackPressedCallback) obj);
        }
    }
}
