/*
 * Coordinates three call detectors. The constructor registers itself as each detector's listener.
 * subscribe wires CALL_DETECTOR_START and CALL_DETECTOR_STOP control messages to handleCallChange
 * and shutdown. handleCallChange may restart the ticker from the stored events, optionally stops
 * every detector, then starts one of the phone-state or audio detectors plus the primary one.
 * Detector reports come back through onCallStateChange, which publishes a call event and drives
 * the ActiveCallTicker.
 */
package com.dortelor.sdk.phone;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.core.model.events.CallEvent;
import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.events.ControlMessage;
import com.dortelor.sdk.events.ControlMessageReceiver;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.events.EventPublisher;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.killswitch.KillswitchListener;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.Nullables;
import com.dortelor.sdk.util.Optional;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts and stops the call detectors on control messages and forwards call
 * state changes to the event bus. While a call is active, a CALL_ACTIVE
 * message is posted every five seconds.
 */
public class CallStateDetector implements KillswitchListener, CallStateChangeListener {

    private final DelayingTaskExecutor executor;
    private final EventBus eventBus;
    private final EventSource eventFactory;
    private final EventTimeline eventReader;
    private final Clock clock;

    private final CallDetector primaryDetector;
    private final CallDetector secondaryDetector;
    private final CallDetector audioDetector;
    private final EventPublisher eventSource;
    private final ActiveCallTicker activeCallTicker;

    public CallStateDetector(
        EventSource eventFactory, EventBus eventBus,
        PrimaryCallDetector primaryDetector, PhoneStateCallDetector secondaryDetector,
        DelayingTaskExecutor executor,
        AudioModeCallDetector audioDetector,
        EventTimeline eventReader, Clock clock,
        EventPublisher eventSource
    ) {
        this.eventBus = eventBus;
        this.executor = executor;
        this.eventFactory = eventFactory;
        this.primaryDetector = primaryDetector;
        this.secondaryDetector = secondaryDetector;
        this.audioDetector = audioDetector;
        this.eventReader = eventReader;
        this.clock = clock;
        this.eventSource = eventSource;

        // Detectors only receive the listener here. Listening begins later, when
        // startDetectorsIfIdle and startPrimaryIfNeeded call isAvailable.
        primaryDetector.start(this);
        secondaryDetector.start(this);
        audioDetector.start(this);

        this.activeCallTicker = new ActiveCallTicker();
    }

    private void startPrimaryIfNeeded() {
        if (primaryDetector.canStart()) {
            // isAvailable is called for its side effect of starting detection, and its result is
            // ignored.
            primaryDetector.isAvailable();
        }
    }

    private void shutdown() {
        // The ticker stops first, so no CALL_ACTIVE message is posted after the detectors go down.
        activeCallTicker.stopTicking();

        stopAudioDetectors();
        stopPrimary();
    }

    private void stopAudioDetectors() {
        secondaryDetector.stop();
        audioDetector.stop();
    }

    private void stopPrimary() {
        primaryDetector.stop();
    }

    /**
     * True only when the newest stored CallEvent up to now decodes to an event whose state is 1.
     */
    private boolean isInCallActive() {
        Optional<EventTimeline.EventRecord> latestE =
            eventReader.getLatestEventOfType(
                CallEvent.class,
                clock.now(), true
            );

        if (latestE.isPresent()) {
            Event e =
                latestE.get().getEvent(
                    eventSource
                );

            if (e == null) {
                return false;
            }

            CallEvent c = e.eventProperty.callEvent;
            return c != null && c.state == 1;
        }

        return false;
    }

    @Override
    public Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> getRequiredEvents() {
        Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> requiredEvents = new HashMap<>();

        // The audio detector is not consulted. When both maps hold the same class, the secondary
        // detector's timestamp overwrites the primary one's.
        Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> primaryRequiredEvents =
            primaryDetector.getRequiredEvents();
        Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> secondaryRequiredEvents =
            secondaryDetector.getRequiredEvents();

        if (primaryRequiredEvents != null) {
            requiredEvents.putAll(primaryRequiredEvents);
        }

        if (secondaryRequiredEvents != null) {
            requiredEvents.putAll(secondaryRequiredEvents);
        }

        return requiredEvents;
    }

    @Override
    public void onKillswitchActivated() {
        shutdown();
    }

    @Override
    public void subscribe() {
        ControlMessageReceiver receiver =
            new ControlMessageReceiver(executor, "CallStateDetector") {
                @Override
                public void onControlMessage(@NonNull ControlMessage controlMessage, @Nullable Object e) {
                    if (controlMessage == ControlMessage.CALL_DETECTOR_START) {
                        // Any payload other than Boolean.TRUE, including null, is treated as
                        // false.
                        boolean isActive = e instanceof Boolean && (Boolean) e;
                        handleCallChange(isActive);
                    } else if (controlMessage ==
                            ControlMessage.CALL_DETECTOR_STOP) {
                        shutdown();
                    }
                }
            };
        // One receiver handles both messages and tells them apart by the message value.
        eventBus.register(
            ControlMessage.CALL_DETECTOR_START, receiver
        );
        eventBus.register(
            ControlMessage.CALL_DETECTOR_STOP, receiver
        );
    }

    private void startTicker() {
        // The ticker resumes only if the store shows an active call and the audio or primary
        // detector still reports a type. Otherwise, it is left as it was.
        if (isInCallActive()) {
            Byte callType = getActiveCallType();
            if (callType != null) {
                activeCallTicker.startTicking(callType);
            }
        }
    }

    private void startDetectorsIfIdle() {
        // At most one of these two detectors is started, and only when neither runs yet. The
        // secondary detector is preferred, and the audio one is tried only when the secondary
        // cannot start.
        if (!secondaryDetector.isStarted() && !audioDetector.isStarted()) {
            if (secondaryDetector.canStart()) {
                secondaryDetector.isAvailable();
                return;
            }

            if (audioDetector.canStart()) {
                audioDetector.isAvailable();
            }
        }
    }

    @Override
    public void onCallStateChange(long time, byte state, byte type) {
        // The event is published before the ticker changes state.
        Event.EventBuilder builder =
            eventFactory.createCallEvent(state, type, time);
        eventBus.publish(builder);
        handleCallState(state, type);
    }

    private void handleCallState(byte state, byte type) {
        // Only state 1 starts ticking, and any other state value stops it.
        if (state == 1) {
            activeCallTicker.startTicking(type);
        } else {
            activeCallTicker.stopTicking();
        }
    }

    /**
     * Update the internal state of the call state detector.
     */
    private void handleCallChange(boolean isActive) {
        // When isActive is true, the detectors are stopped first. That clears their started state,
        // so the next two calls start them again.
        startTicker();

        if (isActive) {
            stopAudioDetectors();
            stopPrimary();
        }

        startDetectorsIfIdle();
        startPrimaryIfNeeded();
    }

    /**
     * Get the type of the active call. Null if no call type is detected.
     */
    @Nullable
    private Byte getActiveCallType() {
        // The audio detector's type takes precedence, and the result is null only when both report
        // none.
        return Nullables.coalesce(audioDetector.getDetectedType(), primaryDetector.getDetectedType());
    }

    /**
     * Posts a CALL_ACTIVE message with the current call type and then reschedules itself, as long
     * as active stays true. startTicking, stopTicking and each tick share this object's monitor.
     */
    private class ActiveCallTicker {
        private static final long TICK_INTERVAL_MS = 5000;

        private boolean active = false;
        private byte callType;

        private final Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (ActiveCallTicker.this) {
                    // Checking the flag under the lock ensures a tick racing with stopTicking
                    // cannot schedule another tick.
                    if (active) {
                        eventBus.publish(
                            ControlMessage.CALL_ACTIVE,
                            callType
                        );

                        executor.schedule(
                            TICK_INTERVAL_MS, tickRunnable
                        );
                    }
                }
            }
        };

        private synchronized void startTicking(byte activeCallType) {
            // When ticking is already on, only the type changes, and the running chain carries it
            // on the next tick without a second chain.
            this.callType = activeCallType;
            if (!active) {
                active = true;
                executor.post(tickRunnable);
            }
        }

        private synchronized void stopTicking() {
            // Cancels any pending tick and clears the flag.
            executor.cancel(tickRunnable);
            active = false;
        }
    }
}
