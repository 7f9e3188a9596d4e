/*
 * Wraps one of two deferred calls behind the no-argument function interface so that other code can
 * run it later. The constructor that is used fixes which call runs. The shared fields mean
 * different things for each choice, and invoke casts them back to match.
 */
package com.bralenor.driver.presentation.tips;

import com.bralenor.driver.protocol.gratuity.dto.TipDto;

import app.functions.ZeroArgFunction;
import kotlinx.serialization.internal.E_2;

// Shared supplier: type 0 notifies the adapter of a tip click, type 1 delegates to E_2.
public final class TipDtoSupplier implements ZeroArgFunction {

    /**
     * The adapter constructor sets this to 0 and the string constructor sets it to 1. invoke
     * treats any non-zero value the same as 1.
     */
    public final int type;
    public final Object primary;
    public final Object secondary;
    public final int index;

    public TipDtoSupplier(int i, String str, E_2 target) {
        this.type = 1;
        this.index = i;
        this.primary = str;
        this.secondary = target;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        int type = this.type;
        int index = this.index;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (type) {
            case 0:
                TipListAdapter tipListAdapter = (TipListAdapter) primary;
                TipDto tipDto = (TipDto) secondary;
                return TipListAdapter.notifyTipClicked(tipListAdapter, tipDto, index);
            default:
                E_2 target = (E_2) secondary;
                return E_2.e(index, (String) primary, target);
        }
    }

    public TipDtoSupplier(TipListAdapter tipListAdapter, TipDto tipDto, int i) {
        this.type = 0;
        this.primary = tipListAdapter;
        this.secondary = tipDto;
        this.index = i;
    }
}
