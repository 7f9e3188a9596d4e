/*
 * Routes a checked-state change to one of several static handlers chosen by the constructor's int,
 * passing the stored target, the button and its new state.
 */
package com.bralenor.driver.presentation.login;

import android.widget.CompoundButton;

import com.bralenor.driver.presentation.more.MoreFragment;
import com.google.android.material.chip.Chip;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int opcode;
    public final Object target;

    public CheckedChangeDispatcher(Object obj, int i) {
        this.opcode = i;
        target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Opcode 0 expects a BaseLoginFragment target, 1 a MoreFragment and any other value a
        // Chip; a mismatch surfaces as ClassCastException only when a toggle arrives.
        switch (opcode) {
            case 0:
                BaseLoginFragment.onAcknowledgmentCheckedChanged((BaseLoginFragment) target, compoundButton, z);
                return;
            case 1:
                MoreFragment.handleInvisibleModeChanged((MoreFragment) target, compoundButton, z);
                return;
            default:
                Chip.a((Chip) target, compoundButton, z);
                return;
        }
    }
}
