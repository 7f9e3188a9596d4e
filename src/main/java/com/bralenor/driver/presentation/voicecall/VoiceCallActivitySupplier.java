/*
 * Wraps one of six no-argument static VoiceCallActivity callbacks behind ZeroArgFunction, choosing
 * it by a selector fixed at construction. This lets one class stand in for several distinct
 * callbacks on the same activity.
 */
package com.bralenor.driver.presentation.voicecall;

import app.functions.ZeroArgFunction;

public final class VoiceCallActivitySupplier implements ZeroArgFunction {
    public final int selector;
    public final VoiceCallActivity activity;

    public VoiceCallActivitySupplier(VoiceCallActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    // Dispatches to the activity callback chosen by the selector.
    @Override public final Object invoke() {
        // Values 0 through 4 each have their own callback. 5 and any value outside that range,
        // negative ones included, go to onDefaultCallback.
        switch (this.selector){
            case 0:
                return VoiceCallActivity.onFirstCallback(this.activity);
            case 1:
                return VoiceCallActivity.onSecondCallback(this.activity);
            case 2:
                return VoiceCallActivity.onThirdCallback(this.activity);
            case 3:
                return VoiceCallActivity.onFourthCallback(this.activity);
            case 4:
                return VoiceCallActivity.onFifthCallback(this.activity);
            default:
                return VoiceCallActivity.onDefaultCallback(this.activity);
        }
    }
}
