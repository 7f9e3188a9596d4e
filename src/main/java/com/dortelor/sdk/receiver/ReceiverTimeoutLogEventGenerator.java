/*
 * Turns persisted receiver timeout files into published log events when a TimeoutCheckEvent
 * arrives on the event bus. The subscriber registered in subscribe hands each check to the given
 * executor. That work lists every file from ReceiverTimeoutStore, parses each one into a
 * ReceiverWaitRecord, publishes an event built by the EventSource from the record's time, receiver
 * and duration, and then deletes the file. When the killswitch fires, the same files are deleted
 * without publishing anything. Nothing is processed until subscribe has been called.
 */
package com.dortelor.sdk.receiver;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.TimeoutCheckEvent;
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
 * For each persisted receiver timeout, fires a loggable event according to the
 * logged timeout and then deletes the persisted file.
 */
public class ReceiverTimeoutLogEventGenerator implements KillswitchListener {
    private static final String TAG = "ReceiverTimeoutLogEventGenerator";

    private final Context context;
    private final EventBus eventBus;
    private final DelayingTaskExecutor executor;
    private final EventSource logEventFactory;

    public ReceiverTimeoutLogEventGenerator(Context context,
                                            EventBus eventBus,
                                            DelayingTaskExecutor executor,
                                            EventSource logEventFactory) {

        this.context = context;
        this.eventBus = eventBus;
        this.executor = executor;
        this.logEventFactory = logEventFactory;
    }

    @Nullable
    @Override
    public Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> getRequiredEvents() {
        // The annotation allows null, but an empty map is returned, so no event classes are
        // listed.
        return Collections.emptyMap();
    }

    @Override
    public void onKillswitchActivated() {
        // This drops exactly the files that processStoredTimeouts would read, and no events are
        // published for them.
        DatabaseFiles.deleteFiles(ReceiverTimeoutStore.INSTANCE.listTimeouts(context));
    }

    /**
     * Subscribes to the event that triggers processing of
     * previously written timeout log files.
     */
    @Override
    public void subscribe() {
        // Each check event only triggers a scan of the stored files; its payload is never read.
        eventBus.subscribe(TimeoutCheckEvent.class, new ReceiverTimeoutSubscriber());
    }

    private void processStoredTimeouts() {
        for (File file : ReceiverTimeoutStore.INSTANCE.listTimeouts(context)) {
            ReceiverWaitRecord record = readRecord(file);
            if (record != null) {
                publishTimeoutEvent(record);
            }
            // The file is deleted even when the record is null, so an unreadable or malformed file
            // is discarded rather than retried. The result of delete is ignored, so a file that
            // stays on disk is read again at the next check.
            file.delete();
        }
    }

    @Nullable
    private ReceiverWaitRecord readRecord(File file) {
        String contents = readFileContents(file);
        if (contents == null) {
            return null;
        }
        // Any exception from the parser is turned into null, the same result as a read failure, so
        // one bad file never stops the loop.
        try {
            return JsonMapParser.parse(contents, ReceiverWaitRecord.class);
        } catch (Exception ex) {
            return null;
        }
    }

    private void publishTimeoutEvent(ReceiverWaitRecord record) {
        eventBus.publish(logEventFactory.create(
                record.getTime(),
                record.getWaitingReceiver(),
                record.getWaitDuration()));
    }

    @Nullable
    private String readFileContents(File file) {
        // Try-with-resources closes the source on both success and failure. An empty file yields
        // an empty string, not null, so it still goes on to the parser.
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * This is an inner class so that it can use the outer executor and processStoredTimeouts.
     */
    private class ReceiverTimeoutSubscriber extends EventSubscriber<TimeoutCheckEvent> {

        ReceiverTimeoutSubscriber() {
            super(executor, TAG);
        }

        @Override
        protected void onEvent(EventEnvelope<TimeoutCheckEvent> event) {
            processStoredTimeouts();
        }
    }
}
