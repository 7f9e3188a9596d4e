package com.dortelor.sdk.phone;

import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.util.Clock;

/**
 * Follows mobile calls through the phone's call state (TelephonyManager's CALL_STATE_*): a call
 * starts when the phone goes off hook and ends when it is idle again; a ringing phone is no call
 * yet. Subclasses register for the call state.
 */
public abstract class PhoneStateCallDetector extends BaseCallDetector {

    /** Mobile calls, the type that the audio-mode detector of mobile calls reports too. */
    private static final byte MOBILE_CALL = 1;

    private final TaggedLogger logger;
    private final Clock clock;

    PhoneStateCallDetector(TaggedLogger logger, EventSource eventStore, EventTimeline eventReader, Clock clock,
                           TelephonyManager telephonyManager) {
        super(clock, eventStore, eventReader);
        this.logger = logger;
        this.clock = clock;
    }

    @Override
    byte getDetectorType() {
        return MOBILE_CALL;
    }

    @Nullable
    @Override
    public Byte getDetectedType() {
        return inCall ? MOBILE_CALL : null;
    }

    synchronized void onPhoneCallStateChanged(int state) {
        logger.debug("Call state %d", state);
        if (!inCall && state == TelephonyManager.CALL_STATE_OFFHOOK) {
            startCall(clock.now());
        } else if (inCall && state == TelephonyManager.CALL_STATE_IDLE) {
            endCall(clock.now());
        }
    }
}
