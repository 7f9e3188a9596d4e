/*
 * Forwards values observed by HomeFragment to one of six static handlers, picked by the classId
 * set at construction, and returns that handler's result. The argument type each handler expects
 * differs, so each id must be paired with a source of the matching type.
 */
package com.bralenor.driver.presentation.home;

import com.bralenor.driver.domain.run.RunState;
import com.bralenor.driver.protocol.DeliveryRunResult;

import eta2.EtaResult;
import app.functions.OneArgFunction;

public final class HomeFragmentCallback implements OneArgFunction {
    // Selects which fragment observer this shared callback forwards to.
    public final int classId;
    public final HomeFragment fragment;

    public HomeFragmentCallback(HomeFragment homeFragment, int classId) {
        this.classId = classId;
        this.fragment = homeFragment;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        // Cases 2 and 3 unbox a Boolean and throw on null, while case 0 passes the boxed Boolean
        // on. Any id other than 0 to 4 is treated as an EtaResult.
        switch (this.classId) {
            case 0:
                return HomeFragment.onLoadingChanged(this.fragment, (Boolean) obj);
            case 1:
                return HomeFragment.onRunStateChanged(this.fragment, (RunState) obj);
            case 2:
                return HomeFragment.onExpandedChanged(this.fragment, ((Boolean) obj).booleanValue());
            case 3:
                return HomeFragment.onOnlineChanged(this.fragment, ((Boolean) obj).booleanValue());
            case 4:
                return HomeFragment.onDeliveryRunResult(this.fragment, (DeliveryRunResult) obj);
            default:
                return HomeFragment.onEtaResult(this.fragment, (EtaResult) obj);
        }
    }
}
