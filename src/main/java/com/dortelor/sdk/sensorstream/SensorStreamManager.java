/*
 * Builds one sensor stream for each SensorType the device has a default sensor for, starts them
 * when the SDK-started event arrives and stops them on the kill switch. subscribe registers the
 * subscriber that calls startStreams. startStreams and onKillswitchActivated lock the manager and
 * share the streams list. A start that finds streams already running does nothing, and a start
 * after the kill switch has cleared the list builds them anew.
 */
package com.dortelor.sdk.sensorstream;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.core.model.events.SdkStartedEvent;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.events.EventSubscriber;
import com.dortelor.sdk.killswitch.KillswitchListener;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.threading.handlers.HandlerFactory;
import com.dortelor.sdk.util.Clock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the sensor streams for the device's accelerometer, gyroscope and rotation vector, starts
 * them once the SDK has started and stops them on the kill switch. The code gives no rate or chunk
 * length for them: they sample at the resampler's 100 Hz and publish one-second chunks.
 */
@InjectUsing(componentName = "SensorStreamManager")
public class SensorStreamManager implements KillswitchListener {

    static final int SAMPLING_RATE_HZ = 100;
    static final int CHUNK_SECONDS = 1;

    private final SensorManager sensorManager;
    private final TaggedLogger logger;
    private final Clock clock;
    private final EventBus eventBus;
    private final EventSource eventSource;
    private final HandlerFactory handlers;
    private final DelayingTaskExecutor executor;
    /**
     * The started streams. Only an empty list lets startStreams build streams, so this list also
     * records whether they run.
     */
    private final List<BaseSensorStream> streams = new ArrayList<>();

    public SensorStreamManager(SensorManager sensorManager, TaggedLogger logger, Clock clock,
                               EventBus eventBus, EventSource eventSource, HandlerFactory handlers,
                               DelayingTaskExecutor executor) {
        this.sensorManager = sensorManager;
        this.logger = logger;
        this.clock = clock;
        this.eventBus = eventBus;
        this.eventSource = eventSource;
        this.handlers = handlers;
        this.executor = executor;
    }

    @Nullable
    @Override
    public Map<Class<? extends Struct>, Long> getRequiredEvents() {
        return null;
    }

    @Override
    public void subscribe() {
        // Streams start only after this subscription sees an SdkStartedEvent; until subscribe has
        // been called, nothing starts them.
        eventBus.subscribe(SdkStartedEvent.class, new EventSubscriber<SdkStartedEvent>(executor, "SensorStreamManager") {
            @Override
            protected void onEvent(EventEnvelope<SdkStartedEvent> envelope) {
                startStreams();
            }
        });
    }

    @Override
    public synchronized void onKillswitchActivated() {
        for (BaseSensorStream stream : streams) {
            stream.stop();
        }
        // Clearing lets a later startStreams build fresh streams instead of returning early.
        streams.clear();
    }

    synchronized void startStreams() {
        // A repeated SdkStartedEvent finds the list filled and builds no second set.
        if (!streams.isEmpty()) {
            return;
        }
        // A type with no sensor on the device is skipped, so the list can hold fewer than the
        // three types; if none exist it stays empty and each later start tries again.
        for (SensorType type : SensorType.values()) {
            BaseSensorStream stream = build(type);
            if (stream != null) {
                stream.start();
                streams.add(stream);
            }
        }
    }

    @Nullable
    private BaseSensorStream build(SensorType type) {
        // getDefaultSensor gives null when the device has no sensor of that type.
        Sensor sensor = sensorManager.getDefaultSensor(type.getEventTypeConstant());
        if (sensor == null) {
            logger.writeLine("No sensor for " + type);
            return null;
        }
        // The rotation vector has its own stream class; the accelerometer and gyroscope share
        // SensorSampleStream.
        if (type == SensorType.ROTATION_VECTOR) {
            return new RotationVectorStream(sensorManager, sensor, type, logger, clock, eventBus,
                    eventSource, SAMPLING_RATE_HZ, CHUNK_SECONDS, handlers, executor);
        }
        return new SensorSampleStream(sensorManager, sensor, type, logger, clock, eventBus,
                eventSource, SAMPLING_RATE_HZ, CHUNK_SECONDS, handlers, executor);
    }
}
