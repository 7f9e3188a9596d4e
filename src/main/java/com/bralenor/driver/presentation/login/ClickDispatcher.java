/*
 * Routes a view click to one of four static handlers chosen by the constructor's int, handing each
 * the two captured objects plus the clicked view, so several screens share one OnClickListener
 * class.
 */
package com.bralenor.driver.presentation.login;

import android.view.View;

import com.bralenor.deliveryrun.dto.DeliveryOrderDto;
import com.bralenor.driver.presentation.voicecall.AudioSwitchFragment;
import com.bralenor.driver.presentation.order.OrderSummaryLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.twilio.audioswitch.AudioDevice;

import app.binding.StoreInputBinding;

public final class ClickDispatcher implements View.OnClickListener {
    public final int opcode;
    /**
     * Its required type depends on opcode: StoreInputFragment, DeliveryOrderDto,
     * AudioSwitchFragment or Snackbar.
     */
    public final Object first;
    /**
     * Paired with first per opcode: StoreInputBinding, FloatingActionButton, AudioDevice, or
     * another click listener for the default branch.
     */
    public final Object second;

    public ClickDispatcher(Object obj, Object obj2, int i) {
        this.opcode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Casts happen on each click, so a mismatched pair throws ClassCastException then rather
        // than at construction.
        switch (opcode) {
            case 0:
                StoreInputFragment.onStoreInputClicked((StoreInputFragment) first, (StoreInputBinding) second, view);
                return;
            case 1:
                OrderSummaryLayout.shareAddress((DeliveryOrderDto) first, (FloatingActionButton) second, view);
                return;
            case 2:
                AudioSwitchFragment.onAudioDeviceClicked((AudioSwitchFragment) first, (AudioDevice) second, view);
                return;
            default:
                Snackbar.a((Snackbar) first, (View.OnClickListener) second, view);
                return;
        }
    }
}
