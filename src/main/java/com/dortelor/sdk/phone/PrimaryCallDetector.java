/*
 * Detects VoIP calls from the audio mode. onAudioModeChanged starts a call when the mode becomes
 * MODE_IN_COMMUNICATION and ends it when the mode leaves it. Types are reported as 2, apart from
 * the type 1 that PhoneStateCallDetector uses for mobile calls.
 */
package com.dortelor.sdk.phone;

import android.media.AudioManager;

import androidx.annotation.Nullable;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.util.Clock;

/**
 * The detector of VoIP calls, which only the audio mode shows (MODE_IN_COMMUNICATION); mobile
 * calls are left to the phone-state and audio-mode detectors of mobile calls.
 */
@InjectUsing(componentName = "VoipCallDetector")
public class PrimaryCallDetector extends BaseAudioCallDetector {

    private static final byte VOIP_CALL = 2;

    /**
     * A separate reference is kept because the base class's audioManager is private.
     */
    private final AudioManager audioManager;
    private final Clock clock;

    public PrimaryCallDetector(AudioManager audioManager, DelayingTaskExecutor executor, EventTimeline eventReader, Clock clock,
                               TaggedLogger logger, EventSource eventStore) {
        super(audioManager, executor, eventReader, clock, logger, eventStore);
        this.audioManager = audioManager;
        this.clock = clock;
    }

    @Override
    byte getDetectorType() {
        return VOIP_CALL;
    }

    @Nullable
    @Override
    public Byte getDetectedType() {
        // Reads the current mode live instead of using inCall. So between a mode change and its
        // handling on the executor, the two can disagree.
        return audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION ? VOIP_CALL : null;
    }

    @Override
    String getCallTypeName() {
        return "voip";
    }

    @Override
    String getDetectorName() {
        return "VoipCallDetector";
    }

    @Override
    void onAudioModeChanged(int audioMode) {
        // Only a transition changes state. MODE_IN_COMMUNICATION while already in a call does
        // nothing. Any other mode after a VoIP call, including MODE_IN_CALL, ends it.
        boolean voip = audioMode == AudioManager.MODE_IN_COMMUNICATION;
        if (voip != inCall) {
            if (voip) {
                startCall(clock.now());
            } else {
                endCall(clock.now());
            }
        }
    }
}
