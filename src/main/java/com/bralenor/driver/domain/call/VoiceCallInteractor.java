package com.bralenor.driver.domain.call;

import kotlin.Unit;

/**
 * The in-app call controls the dialer and the call screen use (VoiceCallViewModel).
 */
public interface VoiceCallInteractor {
    Unit registerToken(String token);

    void inputDigit(String digit);

    void endCall();

    void changeMute();

    boolean isAudioMute();
}
