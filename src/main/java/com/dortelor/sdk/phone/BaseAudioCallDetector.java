/*
 * Base class for call detectors that watch the audio mode. startListening registers one listener
 * instance, whose callbacks run on the executor and log the mode. Each callback is handed to the
 * subclass's onAudioModeChanged, which calls startCall or endCall.
 */
package com.dortelor.sdk.phone;

import android.media.AudioManager;

import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.util.Clock;

/**
 * Follows calls through the audio mode, which needs no permission: subclasses tell from each mode
 * change, received on the executor, whether their kind of call started or ended.
 */
abstract class BaseAudioCallDetector extends BaseCallDetector {

    private final AudioManager audioManager;
    private final DelayingTaskExecutor executor;
    private final TaggedLogger logger;

    /**
     * Kept in a field so that stopListening can remove exactly the instance that was added.
     */
    private final AudioManager.OnModeChangedListener modeListener = new AudioManager.OnModeChangedListener() {
        @Override
        public void onModeChanged(int mode) {
            // inCall is logged before the subclass handles the mode, so the log shows the state
            // from before this change.
            logger.debug("%s: audio mode %d, in a %s call: %b", getDetectorName(), mode, getCallTypeName(), inCall);
            onAudioModeChanged(mode);
        }
    };

    BaseAudioCallDetector(AudioManager audioManager, DelayingTaskExecutor executor, EventTimeline eventReader, Clock clock,
                          TaggedLogger logger, EventSource eventStore) {
        super(clock, eventStore, eventReader);
        this.audioManager = audioManager;
        this.executor = executor;
        this.logger = logger;
    }

    @Override
    public boolean canStart() {
        return true;
    }

    @Override
    void startListening() {
        // executor::post serves as the Executor, so mode changes are handled on the detector's
        // executor.
        audioManager.addOnModeChangedListener(executor::post, modeListener);
    }

    @Override
    void stopListening() {
        audioManager.removeOnModeChangedListener(modeListener);
    }

    abstract String getCallTypeName();

    abstract String getDetectorName();

    abstract void onAudioModeChanged(int audioMode);
}
