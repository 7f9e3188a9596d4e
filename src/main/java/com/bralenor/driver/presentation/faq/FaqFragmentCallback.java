/*
 * Passes events into FAQFragment through static handlers chosen by classId. 0 takes a raw List,
 * and any other value takes the OnBackPressedCallback that fired. invoke returns the handler's
 * result.
 */
package com.bralenor.driver.presentation.faq;

import androidx.activity.OnBackPressedCallback;

import java.util.List;

import app.functions.OneArgFunction;

public final class FaqFragmentCallback implements OneArgFunction {
    // Selects which fragment handler this shared callback forwards to.
    public final int classId;
    public final FAQFragment fragment;

    public FaqFragmentCallback(FAQFragment fAQFragment, int classId) {
        this.classId = classId;
        this.fragment = fAQFragment;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return FAQFragment.onFaqItemsLoaded(this.fragment, (List) obj);
            default:
                return FAQFragment.onBackPressed(this.fragment, (OnBackPressedCallback) obj);
        }
    }
}
