/*
 * Wraps one of four no-argument static ActionCallFragment callbacks behind ZeroArgFunction,
 * choosing it by a selector fixed at construction. This lets one class hand out several distinct
 * callbacks.
 */
package com.bralenor.driver.presentation.voicecall;

import app.functions.ZeroArgFunction;

public final class ActionCallFragmentSupplier implements ZeroArgFunction {
    public final int selector;
    public final ActionCallFragment fragment;

    public ActionCallFragmentSupplier(ActionCallFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    // Dispatches to the fragment callback chosen by the selector.
    @Override public final Object invoke() {
        // Selectors outside 0 to 2 all reach onDefaultCallback, so 3 and -1 behave the same.
        switch (this.selector){
            case 0:
                return ActionCallFragment.onFirstCallback(this.fragment);
            case 1:
                return ActionCallFragment.onSecondCallback(this.fragment);
            case 2:
                return ActionCallFragment.onThirdCallback(this.fragment);
            default:
                return ActionCallFragment.onDefaultCallback(this.fragment);
        }
    }
}
