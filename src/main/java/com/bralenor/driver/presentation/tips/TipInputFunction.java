/*
 * Adapts one of five fragment callbacks to the one-argument function interface. The type chosen at
 * construction decides which callback runs and how the argument is cast.
 */
package com.bralenor.driver.presentation.tips;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.math.BigDecimal;

import app.functions.OneArgFunction;

public final class TipInputFunction implements OneArgFunction {

    // Selects which fragment callback is invoked.
    public final int type;
    public final TipInputFragment fragment;

    public TipInputFunction(TipInputFragment tipInputFragment, int i) {
        this.type = i;
        this.fragment = tipInputFragment;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        int i = this.type;
        TipInputFragment tipInputFragment = this.fragment;
        // Type 0 expects CreationExtras, types 1 to 3 expect a BigDecimal, and any other value
        // expects a Boolean. An argument of the wrong type fails with ClassCastException.
        switch (i) {
            case 0:
                return TipInputFragment.createViewModel(tipInputFragment, (CreationExtras) obj);
            case 1:
                return TipInputFragment.setOtherPaidText(tipInputFragment, (BigDecimal) obj);
            case 2:
                return TipInputFragment.setTipTotalText(tipInputFragment, (BigDecimal) obj);
            case 3:
                return TipInputFragment.setTotalPaidText(tipInputFragment, (BigDecimal) obj);
            default:
                return TipInputFragment.setSaveButtonEnabled(tipInputFragment, (Boolean) obj);
        }
    }
}
