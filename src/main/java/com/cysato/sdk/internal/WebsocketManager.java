/*
 * Maintains one WebSocket connection with a four-state machine, backoff reconnects and a periodic
 * heartbeat, and delivers stored messages one at a time with acknowledgement tracking. send passes
 * bytes to a single-thread executor that stores them through MessageDatabaseHelper and then
 * transmits the stored head when connected. Each server text frame is matched to the oldest
 * unacked entry, and an "S" for the stored head deletes it and sends the next. sendIgnoreCache
 * transmits without storing. State changes reach listeners and the status callback on the main
 * thread.
 */
package com.cysato.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.cysato.sdk.internal.protobuf.CysatoSDK;
import com.cysato.sdk.internal.protobuf.SdkMessage;
import com.cysato.sdk.internal.utils.DeviceHelper;
import com.cysato.sdk.internal.utils.SdkCallbacks;
import com.cysato.sdk.internal.utils.SdkLog;
import com.cysato.sdk.internal.utils.ServerConfig;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

@Instrumented
public class WebsocketManager extends WebSocketListener {

    private static class InstanceHolder {
        private static final WebsocketManager INSTANCE = new WebsocketManager();
    }

    public static WebsocketManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final String TAG = "WebsocketManager";
    /**
     * Also used as the OkHttp connect timeout and ping interval in internalConnect.
     */
    private static final int HEARTBEAT_INTERVAL_SECONDS = 30;
    private static final int MAX_RETRY_DELAY_SECONDS = 60;

    private static final int IDLE_TIMEOUT_STATUS = 1001;

    /**
     * A close with this code, as sent by disconnect, schedules no retry in onClosed.
     */
    private static final int NORMAL_CLOSURE_STATUS = 1000;

    public enum State {
        CONNECTING, CONNECTED, CLOSING, DISCONNECTED
    }

    private volatile State currentState = State.DISCONNECTED;
    /**
     * Exponent for the retry delay in scheduleRetry; cancelRetry resets it to 0.
     */
    private int retryCount = 0;

    /**
     * The current socket; the open, close, failure and text callbacks compare against it, so
     * nulling or replacing it makes the old socket's events ignored.
     */
    private WebSocket webSocket;
    private OkHttpClient client;

    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Heartbeats and retry attempts share this one thread, so they never run at the same time.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> heartbeatTask;
    private ScheduledFuture<?> retryTask;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /**
     * Runs doSend and queue checks one after another, so messages passed to send are stored in
     * call order.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /** One entry per frame awaiting its ack, in send order: true for the stored queue head. */
    private final Queue<Boolean> unacked = new ArrayDeque<>();

    /**
     * A text frame acknowledges the oldest frame still awaiting one. If that frame was a NullMsg
     * heartbeat, nothing was taken from the queue, so nothing is removed. Otherwise "S" drops the
     * queue head, and the next stored message is sent.
     */
    private void ack(String text) {
        // Trace: with unacked holding [false, true], the first text frame pops false and only
        // rechecks the queue, and a following "S" pops true and deletes the head. A text frame
        // other than "S" for the head pops its entry but keeps the head stored, so it is sent
        // again at the next queue check. With nothing pending, poll returns null and the frame
        // changes nothing.
        try {
            // Shares this lock with doCheckForUnsentMessages and sendIgnoreCache, so entries are
            // added and removed in the order frames go out.
            synchronized (unacked) {
                Boolean stored = unacked.poll();
                if (Boolean.FALSE.equals(stored)) {
                    SdkLog.logSent(MessageHandler.getInstance().getLastSentMessage());
                    checkForUnsentMessages();
                } else if (stored != null && text.equalsIgnoreCase("S")) {
                    MessageDatabaseHelper.getInstance().removeFirstMessage();
                    checkForUnsentMessages();
                }
            }
        } catch (Exception e) {
            SdkLog.logDebug(TAG, "ack(): " + e.getMessage());
        }
    }

    private void checkForUnsentMessages() {
        // Runs off the socket callback thread, on the executor that also serves send.
        executorService.execute(this::doCheckForUnsentMessages);
    }

    /**
     * Nulling the field before the close callbacks arrive makes onClosed and onClosing ignore this
     * socket.
     */
    private void closeWebSocket(int code, String reason) {
        if (webSocket != null) {
            updateState(State.CLOSING);
            webSocket.close(code, reason);
            webSocket = null;
        }
        stopHeartbeat();
    }

    /**
     * This cancels any pending retry and resets the backoff exponent, so the next retry starts at
     * 2 seconds.
     */
    private void cancelRetry() {
        if (retryTask != null) {
            retryTask.cancel(false);
            retryTask = null;
        }
        retryCount = 0;
    }

    private boolean sdkListener() {
        return SdkCallbacks.sdkStatusListener != null;
    }

    /**
     * Posts only when a listener is set; doConnStatus checks again because the listener may be
     * cleared before the post runs.
     */
    public void connStatus(boolean status) {
        try {
            if (sdkListener()) {
                mainThread.post(() -> doConnStatus(status));
            }
        } catch (Exception e) {
            SdkLog.logDebug(TAG, "connStatus: " + e.getMessage());
        }
    }

    /**
     * The head is recorded as last sent even when it is not transmitted. It is not sent again
     * while it awaits its ack, since every ack of it would drop a queue entry.
     */
    private void doCheckForUnsentMessages() {
        try {
            SdkLog.unsentMessages();
            // Only send if we are connected
            synchronized (unacked) {
                // While a stored head awaits its ack the database is not read, so at most one
                // stored frame is in flight.
                byte[] msgData = unacked.contains(true) ? null : MessageDatabaseHelper.getInstance().getFirstMessage();

                if (msgData != null) {
                    MessageHandler.getInstance().setLastSentMessage(SdkMessage.parseFrom(msgData));
                    // When not connected, the message stays stored and goes out from the check
                    // that onOpen triggers.
                    if (webSocket != null && currentState == State.CONNECTED) {
                        // The entry is added before sending, inside the lock, so an ack arriving
                        // straight after the send finds it.
                        unacked.add(true);
                        webSocket.send(ByteString.of(msgData));
                    }
                }
            }
        } catch (Exception e) {
            SdkLog.logDebug(TAG, "checkForUnsentMessages: " + e.getMessage());
        }
    }

    static void dispatchStartHeartbeat(WebsocketManager manager) {
        manager.doStartHeartbeat();
    }

    static void dispatchCheckForUnsentMessages(WebsocketManager manager) {
        manager.doCheckForUnsentMessages();
    }

    static void dispatchScheduleRetry(WebsocketManager manager) {
        manager.doScheduleRetry();
    }

    private static void doConnStatus(boolean status) {
        if (SdkCallbacks.sdkStatusListener != null) {
            SdkCallbacks.sdkStatusListener.connectionStatus(status);
        }
    }

    /**
     * Runs on the main thread, so a new listener learns the current state the same way it learns
     * later changes.
     */
    private void doRegisterListener(@NonNull StateListener listener) {
        listener.onStateChange(currentState);
    }

    /**
     * Runs on the scheduler thread; connect is synchronized, so it cannot interleave with the
     * synchronized socket callbacks.
     */
    private void doScheduleRetry() {
        SdkLog.logDebug(TAG, "Executing scheduled retry.");
        connect();
    }

    /**
     * Storing before sending means a message survives a disconnect and stays queued until an "S"
     * ack removes it.
     */
    private void doSend(@NonNull byte[] protobufMessage) {
        try {
            MessageDatabaseHelper.getInstance().addMessage(protobufMessage);
            doCheckForUnsentMessages();
            SdkLog.logMessage(protobufMessage);
            SdkLog.unsentMessages();
        } catch (Exception e) {
            SdkLog.logDebug(TAG, "failed to send: " + e.getMessage());
        }
    }

    private void doStartHeartbeat() {
        MessageHandler.getInstance().sendNullMessage();
        SdkLog.logDebug(TAG, "Sending heartbeat.");
    }

    /**
     * Runs on the main thread; the copy-on-write list lets listeners be added or removed during
     * iteration.
     */
    private void doUpdateState(State newState) {
        for (StateListener listener : listeners) {
            listener.onStateChange(newState);
        }
    }

    private WebsocketManager() {

    }

    private void internalConnect() {
        if (null != client) {
            // Shuts down the previous client's dispatcher threads before a new client replaces it.
            client.dispatcher().executorService().shutdown();
        }

        client = new OkHttpClient.Builder()
                .connectTimeout(HEARTBEAT_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .pingInterval(HEARTBEAT_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        Request request = OkHttp3Instrumentation.build(new Request.Builder()
                .url(ServerConfig.getUrl()));

        // newWebSocket returns at once and reports through onOpen or onFailure on another thread;
        // connect holds the lock during this assignment and those callbacks are synchronized, so
        // they see the new socket in the field.
        webSocket = client.newWebSocket(request, this);
    }

    private void scheduleRetry() {
        // Skips scheduling while a connection attempt is in progress.
        if (currentState == State.CONNECTING) return;

        // retryCount 0 to 4 gives 2, 4, 8, 16 and 32 seconds; from 5 on the exponent stays at 5,
        // so 2 * 32 = 64 is capped to 60.
        long delay = Math.min(2 * (long) Math.pow(2, Math.min(retryCount, 5)), MAX_RETRY_DELAY_SECONDS);
        SdkLog.logDebug(TAG, "Scheduling connection retry in " + delay + " seconds. Attempt #" + (retryCount + 1));
        retryTask = scheduler.schedule(this::doScheduleRetry, delay, TimeUnit.SECONDS);
        retryCount++;
    }

    private synchronized void updateState(State newState) {
        if (currentState == newState) return;
        SdkLog.logDebug(TAG, "Connection state changed from " + currentState + " to " + newState);
        currentState = newState;
        mainThreadHandler.post(() -> doUpdateState(newState));
        // Reports true only for CONNECTED, so CLOSING already reports the connection as down.
        connStatus(currentState == State.CONNECTED);
    }

    public synchronized void connect() {
        // Only CLOSING and DISCONNECTED proceed; connecting from CLOSING replaces the socket, so
        // the closing one's callbacks are ignored.
        if (currentState == State.CONNECTED || currentState == State.CONNECTING) {
            SdkLog.logDebug(TAG, "Connect called but already " + currentState);
            return;
        }
        updateState(State.CONNECTING);
        internalConnect();
    }

    public synchronized void disconnect() {
        SdkLog.logDebug(TAG, "User initiated disconnect.");
        // Cancelling first stops a pending retry from reconnecting after the disconnect.
        cancelRetry();
        closeWebSocket(NORMAL_CLOSURE_STATUS, "Disconnecting.");
        // Set directly here because onClosed ignores the socket that closeWebSocket just dropped.
        updateState(State.DISCONNECTED);
    }

    public State getCurrentState() {
        return currentState;
    }

    public boolean isConnected() {
        return currentState == State.CONNECTED;
    }

    @Override
    public synchronized void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        // A socket already closed by disconnect() or replaced by connect() no longer sets the state.
        if (webSocket != this.webSocket) return;
        SdkLog.logDebug(TAG, "WebSocket Closed: " + code + " " + reason);
        updateState(State.DISCONNECTED);
        // A normal closure is treated as intentional; any other code reconnects with backoff.
        if (code != NORMAL_CLOSURE_STATUS) {
            scheduleRetry();
        }
    }

    @Override
    public synchronized void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        if (webSocket != this.webSocket) return;
        SdkLog.logDebug(TAG, "WebSocket Closing: " + code + " " + reason);
        updateState(State.CLOSING);
    }

    @Override
    public synchronized void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
        if (webSocket != this.webSocket) return;
        SdkLog.logDebug(TAG, "WebSocket Failure: " + t.getMessage());
        // Drops the failed socket and stops the heartbeat before scheduling a backoff retry.
        closeWebSocket(IDLE_TIMEOUT_STATUS, "Failure");
        updateState(State.DISCONNECTED);
        scheduleRetry();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // An ack from a socket already replaced belongs to no frame this socket sent.
        if (webSocket != this.webSocket) return;
        SdkLog.logDebug(TAG, "onTextReceived: " + text);
        ack(text);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames are passed on without the socket check used for text frames.
        ServerMessageHandler.process(bytes.toByteArray());
    }

    @Override
    public synchronized void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
        // A socket already closed by disconnect() or replaced by connect() is not adopted.
        if (webSocket != this.webSocket) return;
        this.webSocket = webSocket;
        synchronized (unacked) {
            // Acks for frames sent on an earlier socket will not arrive here, so their pending
            // entries are discarded.
            unacked.clear();
        }
        cancelRetry();
        // CONNECTED must be set before startHeartbeat and the queue check, since neither sends
        // anything unless connected.
        updateState(State.CONNECTED);
        startHeartbeat();
        DeviceHelper.checkHealthy(SdkDataHolder.getApplicationContext());
        checkForUnsentMessages();
        MessageHandler.getInstance().sendNullMessage();
    }

    public void registerListener(@NonNull StateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            mainThreadHandler.post(() -> doRegisterListener(listener));
        }
    }

    public void send(byte[] protobufMessage) {
        // Returns at once; storing and sending happen later on the executor thread.
        executorService.execute(() -> doSend(protobufMessage));
    }

    /**
     * Runs on the caller's thread; the frame is not stored, is dropped when not connected, and its
     * false entry keeps its ack from deleting the stored head.
     */
    public void sendIgnoreCache(byte[] protobufMessage) {
        SdkLog.logDebug(TAG, "sendIgnoreCache: ");
        if (webSocket != null && currentState == State.CONNECTED) {
            try {
                synchronized (unacked) {
                    unacked.add(false);
                    webSocket.send(ByteString.of(protobufMessage));
                }
                SdkLog.logDebug(TAG, "sendIgnoreCache: " + webSocket.toString());
                SdkLog.logMessage(protobufMessage);
            } catch (Exception e) {
                SdkLog.logDebug(TAG, "failed to send: " + e.getMessage());
            }
        }
    }

    public void startHeartbeat() {
        // Cancelling first keeps only one heartbeat schedule active; the first beat comes 30
        // seconds after the start and each later one 30 seconds after the previous finishes.
        stopHeartbeat();
        if (currentState == State.CONNECTED) {
            heartbeatTask = scheduler.scheduleWithFixedDelay(this::doStartHeartbeat, HEARTBEAT_INTERVAL_SECONDS, HEARTBEAT_INTERVAL_SECONDS, TimeUnit.SECONDS);
        }
    }

    public void stopHeartbeat() {
        if (heartbeatTask != null && !heartbeatTask.isDone()) {
            heartbeatTask.cancel(true);
            SdkLog.logDebug(TAG, "Heartbeat stopped.");
        }
    }

    public void unregisterListener(@NonNull StateListener listener) {
        listeners.remove(listener);
    }

    public interface StateListener {
        /**
         * Called on the main thread, once on registration with the current state and then for each
         * change.
         */
        void onStateChange(@NonNull State newState);
    }
}
