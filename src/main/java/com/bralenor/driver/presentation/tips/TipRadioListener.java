/*
 * Routes a radio group's checked-change event to one of two fragments, passing along the group and
 * the checked id.
 */
package com.bralenor.driver.presentation.tips;

import android.widget.RadioGroup;

import com.bralenor.driver.presentation.common.BaseFragment;

public final class TipRadioListener implements RadioGroup.OnCheckedChangeListener {

    // Selects which fragment handler receives the checked change.
    public final int type;
    public final BaseFragment fragment;

    public TipRadioListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.fragment = baseFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int type = this.type;
        BaseFragment baseFragment = this.fragment;
        // Type 0 requires the held fragment to be a TipInputFragment, and any other type requires
        // a TipListFragment. A mismatch throws ClassCastException when the event fires.
        switch (type) {
            case 0:
                TipInputFragment.onMapAppSelected((TipInputFragment) baseFragment, radioGroup, i);
                return;
            default:
                TipListFragment.handleFilterChanged((TipListFragment) baseFragment, radioGroup, i);
                return;
        }
    }
}
