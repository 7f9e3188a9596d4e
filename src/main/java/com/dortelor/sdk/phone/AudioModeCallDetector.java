/*
 * Detects mobile calls from the AudioManager mode. Audio-mode changes delivered to
 * onAudioModeChanged become startCall or endCall reports. getDetectedType polls the current mode
 * directly.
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
 * Shares the component name "MobileCallDetector" with TelephonyCallDetector.
 */
@InjectUsing(componentName = "MobileCallDetector")
public class AudioModeCallDetector extends BaseAudioCallDetector {

    private final AudioManager audioManager;
    private final Clock clock;

    public AudioModeCallDetector(
        AudioManager audioManager,
        DelayingTaskExecutor executor,
        EventTimeline eventReader,
        Clock clock,
        TaggedLogger logger,
        EventSource eventStore
    ) {
        super(audioManager, executor, eventReader, clock, logger, eventStore);

        this.audioManager = audioManager;
        this.clock = clock;
    }

    @Override
    byte getDetectorType() {
        // CallStateDetector reports this value, with the call state, through onCallStateChange.
        return 1;
    }

    @Nullable
    @Override
    public Byte getDetectedType() {
        // Only MODE_IN_CALL counts as a detected call. Any other mode, such as ringing or normal,
        // returns null.
        return audioManager.getMode() == AudioManager.MODE_IN_CALL ? (byte) 1 : null;
    }

    @Override
    String getCallTypeName() {
        return "mobile";
    }

    @Override
    String getDetectorName() {
        return "MobileCallDetector";
    }

    @Override
    void onAudioModeChanged(int audioMode) {
        // Checking inCall makes repeated notices of the same mode no-ops. For example, two
        // successive MODE_IN_CALL changes start only one call.
        if (inCall && audioMode != AudioManager.MODE_IN_CALL) {
            // Left the in-call mode, so the ongoing call ends.
            endCall(clock.now());
        } else if (!inCall && audioMode == AudioManager.MODE_IN_CALL) {
            // Switched from non-call to in-call mode, so a call starts.
            startCall(clock.now());
        }
    }
}
