/*
 * Exposes one of three sort actions of the list fragment as a zero-argument function, passing the
 * held fragment to the chosen static sort method.
 */
package com.bralenor.driver.presentation.tips;

import app.functions.ZeroArgFunction;

public final class TipListSupplier implements ZeroArgFunction {

    // Selects which fragment callback is invoked.
    public final int type;
    public final TipListFragment fragment;

    public TipListSupplier(TipListFragment tipListFragment, int i) {
        this.type = i;
        this.fragment = tipListFragment;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        int i = this.type;
        TipListFragment tipListFragment = this.fragment;
        // Any type other than 0 or 1 selects sortByTotal.
        switch (i) {
            case 0:
                return TipListFragment.sortByOrderNumber(tipListFragment);
            case 1:
                return TipListFragment.sortByLocation(tipListFragment);
            default:
                return TipListFragment.sortByTotal(tipListFragment);
        }
    }
}
