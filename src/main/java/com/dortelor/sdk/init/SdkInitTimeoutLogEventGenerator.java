/*
 * Publishes saved SDK start wait-time records once the SDK reports that it has started, and
 * discards them if the killswitch activates. After subscribe registers a handler for
 * SdkStartedEvent, each event triggers a pass over the files that SdkWaitTimeFileStore lists for
 * the context. Each file is read as UTF-8 text and parsed into a WaitDurationData. Entries that
 * parse are turned into a wait-time event by the event source and published on the same bus. Every
 * listed file is then deleted.
 */
package com.dortelor.sdk.init;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.SdkStartedEvent;
import com.dortelor.okio.BufferedSource;
import com.dortelor.okio.Okio;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.events.EventSubscriber;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.util.DatabaseFiles;
import com.dortelor.sdk.util.JsonMapParser;
import com.dortelor.sdk.killswitch.KillswitchListener;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * Sends event logs for SDK start waiting.
 *
 *  SDK start waiting times are saved to the files listed by {@link SdkWaitTimeFileStore}.
 *  Once the SDK has started, each saved entry is sent as an event and its file is deleted.
 */
public class SdkInitTimeoutLogEventGenerator implements KillswitchListener {

    private static final String TAG = "SdkInitTimeoutLogEventGenerator";

    private final Context context;
    private final DelayingTaskExecutor executor;
    private final EventSource eventStorage;
    private final EventBus eventBus;

    public SdkInitTimeoutLogEventGenerator(Context context, EventBus eventBus, DelayingTaskExecutor executor, EventSource eventStorage) {
        this.context = context;
        this.eventBus = eventBus;
        this.executor = executor;
        this.eventStorage = eventStorage;
    }

    @Nullable
    @Override
    public Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> getRequiredEvents() {
        // This listener deletes the saved logs in case the killswitch activates,
        // so there's no need to wait for any other events.
        return Collections.emptyMap();
    }

    @Override
    public void onKillswitchActivated() {
        // Delete the saved wait time logs
        DatabaseFiles.deleteFiles(SdkWaitTimeFileStore.Companion.getSavedFiles(context));
    }

    @Override
    public void subscribe() {
        // Nothing is processed until this runs, and each call registers one more handler.
        eventBus.subscribe(SdkStartedEvent.class, new TimeoutEventHandler());
    }

    /**
     * The handler is built with the shared executor and the tag, and each SdkStartedEvent it
     * receives starts one full pass over the saved files.
     */
    private class TimeoutEventHandler extends EventSubscriber<SdkStartedEvent> {
        TimeoutEventHandler() {
            super(executor, TAG);
        }

        @Override
        protected void onEvent(EventEnvelope<SdkStartedEvent> eventEnvelope) {
            processStoredFiles();
        }
    }

    private void processStoredFiles() {
        for (File file : SdkWaitTimeFileStore.Companion.getSavedFiles(context)) {
            WaitDurationData data = readSavedEntry(file);
            if (data != null) {
                dispatchEvent(data);
            }
            // Deletion happens whether or not the entry could be read or parsed, so a corrupt file
            // is dropped rather than retried on a later start.
            file.delete();
        }
    }

    /**
     * Returns null when the file can't be read or its JSON fails to parse; every exception from
     * the parser is swallowed here.
     */
    @Nullable
    private WaitDurationData readSavedEntry(File file) {
        String jsonString = readFileContents(file);
        if (jsonString != null) {
            try {
                return JsonMapParser.parse(jsonString, WaitDurationData.class);
            } catch (Exception exception) {
                return null;
            }
        }
        return null;
    }

    private void dispatchEvent(final WaitDurationData data) {
        // The record's time, component and duration are passed in that order, matching the three
        // fields saved in the file.
        eventBus.publish(eventStorage.createSdkWaitTimeEvent(
                data.getTime(),
                data.getWaitingComponent(),
                data.getWaitDuration()));
    }

    /**
     * Reads the whole file as one UTF-8 string and closes the source through try-with-resources.
     * Any failure, such as a file removed between listing and reading, gives null instead of an
     * exception.
     */
    @Nullable
    private String readFileContents(File file) {
        String fileContents;
        try {
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                fileContents = source.readUtf8();
            }
        } catch (Exception e) {
            return null;
        }
        return fileContents;
    }
}
