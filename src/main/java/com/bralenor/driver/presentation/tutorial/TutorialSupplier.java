/*
 * Wraps either a tutorial item or a tutorial item fragment as a zero-argument function. The type
 * says which one is held and which static method receives it.
 */
package com.bralenor.driver.presentation.tutorial;

import com.bralenor.driver.config.models.tutorial.TutorialItem;

import app.functions.ZeroArgFunction;

public final class TutorialSupplier implements ZeroArgFunction {

    // Selects which callback is invoked on the held target.
    public final int type;
    public final Object target;

    public TutorialSupplier(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        // Type 0 needs a TutorialItem target and any other type needs a TutorialItemFragment. A
        // mismatch throws ClassCastException on invoke.
        switch (i) {
            case 0:
                return TutorialListFragment.TutorialListAdapter.navigateToTutorialItem((TutorialItem) obj);
            default:
                return TutorialItemFragment.resolveTutorialItem((TutorialItemFragment) obj);
        }
    }
}
