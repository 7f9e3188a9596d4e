package com.dortelor.sdk.phone;

/**
 * Gets the call state changes that the call detectors see.
 */
public interface CallStateChangeListener {

    /**
     * A detector's call changed at time to state (1 while active) for a call of the given type.
     */
    void onCallStateChange(long time, byte state, byte type);
}
