/*
 * Routes a one-argument callback to one of three static VoiceCallActivity handlers, chosen by a
 * selector fixed at construction. The argument is cast to the type that handler expects.
 */
package com.bralenor.driver.presentation.voicecall;

import com.bralenor.driver.domain.call.IncomingVoiceCall;
import com.bralenor.driver.domain.call.VoiceCall;
import com.twilio.audioswitch.AudioDevice;

import app.functions.OneArgFunction;

public final class VoiceCallActivityFunction implements OneArgFunction {
    public final int selector;
    public final VoiceCallActivity activity;

    public VoiceCallActivityFunction(VoiceCallActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    // Dispatches the argument to the activity handler chosen by the selector.
    @Override public final Object invoke(Object obj) {
        // Only 0 and 1 are matched explicitly, so any other selector, such as 2 or 7, casts the
        // argument to AudioDevice. A different type throws ClassCastException there.
        switch (this.selector){
            case 0:
                return VoiceCallActivity.onVoiceCallChanged(this.activity, (VoiceCall) obj);
            case 1:
                return VoiceCallActivity.onIncomingVoiceCall(this.activity,(IncomingVoiceCall) obj);
            default:
                return VoiceCallActivity.onAudioDeviceSelected(this.activity, (AudioDevice) obj);
        }
    }
}
