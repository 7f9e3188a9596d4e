/*
 * Adapts one of five no-argument fragment callbacks to the zero-argument function interface. Each
 * call passes the held fragment to the static method that the type picks.
 */
package com.bralenor.driver.presentation.tips;

import app.functions.ZeroArgFunction;

public final class TipInputSupplier implements ZeroArgFunction {

    // Selects which fragment callback is invoked.
    public final int type;
    public final TipInputFragment fragment;

    public TipInputSupplier(TipInputFragment tipInputFragment, int i) {
        this.type = i;
        this.fragment = tipInputFragment;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        int i = this.type;
        TipInputFragment tipInputFragment = this.fragment;
        // Values 0 to 3 each map to one method, and every other value, including negatives, falls
        // through to onSaveButtonClicked.
        switch (i) {
            case 0:
                return TipInputFragment.loadTip(tipInputFragment);
            case 1:
                return TipInputFragment.createViewModelFactory(tipInputFragment);
            case 2:
                return TipInputFragment.inflateTipNotFoundBinding(tipInputFragment);
            case 3:
                return TipInputFragment.onSaveClickHandler(tipInputFragment);
            default:
                return TipInputFragment.onSaveButtonClicked(tipInputFragment);
        }
    }
}
