/*
 * Routes a one-argument callback to one of four static ActionCallFragment handlers, picked by a
 * selector fixed at construction. This lets one class serve as several distinct callbacks bound to
 * the same fragment.
 */
package com.bralenor.driver.presentation.voicecall;

import com.bralenor.driver.location.SpeedState;

import java.util.List;

import app.functions.OneArgFunction;

public final class ActionCallFragmentFunction implements OneArgFunction {
    public final int selector;
    public final ActionCallFragment fragment;

    public ActionCallFragmentFunction(ActionCallFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    // Dispatches the argument to the fragment handler chosen by the selector.
    @Override public final Object invoke(Object obj) {
        // Any selector other than 0, 1 or 2 falls to the default, so 3 and 99 both reach
        // onSpeedStateUpdated. A wrongly typed argument throws ClassCastException before any
        // handler runs.
        switch (this.selector){
            case 0:
                return ActionCallFragment.onItemsChanged(this.fragment, (List) obj);
            case 1:
                return ActionCallFragment.onFlagChanged(this.fragment,(Boolean) obj);
            case 2:
                return ActionCallFragment.onSpeedStateChanged(this.fragment, (SpeedState) obj);
            default:
                return ActionCallFragment.onSpeedStateUpdated(this.fragment, (SpeedState) obj);
        }
    }
}
