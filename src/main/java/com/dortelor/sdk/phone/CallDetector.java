package com.dortelor.sdk.phone;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * A interface that defines a detector for a specific type of call.
 */
public interface CallDetector {

    /**
     * Registers the listener for call state changes.
     */
    void start(CallStateChangeListener listener);

    /**
     * CallStateDetector calls this only after canStart returns true, and it discards the returned
     * value.
     */
    boolean isAvailable();

    /**
     * Checks if the detector can be started with the current environment.
     */
    boolean canStart();

    /**
     * Returns the type of a detected call, or null if none is detected.
     */
    @Nullable
    Byte getDetectedType();

    /**
     * Stop the call detection.
     */
    boolean stop();

    /**
     * Returns true if call detection is in started mode.
     */
    boolean isStarted();

    /**
     * Returns all the events that are required for the call detector.
     *
     * @return A map of event types with oldest event ingestion timestamp
     *         required for the detector.
     */
    @Nullable
    Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> getRequiredEvents();
}
