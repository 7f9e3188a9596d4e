/*
 * Collects location samples into a shared queue and sends them over the websocket as protobuf
 * messages, both in fixed-size batches on a background thread and as one-off trip or status
 * messages. addPositions turns each location into a PositionSample and, in active geo mode, may
 * pause or resume sending based on the geofence checks. startSendingMessages creates a
 * HandlerThread on first use and posts the batch runnable, which reposts itself every getDelay()
 * milliseconds while running is true; stopSendingMessages cancels it and sends what is still
 * queued. Every outgoing message is stored as lastSentMessage before it is sent, and every send
 * path except the null message takes a number from the shared sequence counter.
 */
package com.cysato.sdk.internal;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.cysato.sdk.internal.geo.GeoFenceStore;
import com.cysato.sdk.internal.protobuf.CysatoSDK.SDKMessageType;
import com.cysato.sdk.internal.protobuf.PositionSample;
import com.cysato.sdk.internal.protobuf.SdkMessage;
import com.cysato.sdk.internal.service.SdkSensorListener;
import com.cysato.sdk.internal.utils.DeviceHelper;
import com.cysato.sdk.internal.utils.HostAppInfo;
import com.cysato.sdk.internal.utils.SdkLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageHandler {
    /**
     * Global switch read through isCollectAccelerometers and written through
     * setCollectAccelerometers; it is a plain static, so one value is shared by every caller in
     * the process.
     */
    public static boolean collectAccelerometers = true;
    /**
     * A tick sends only when at least this many samples are queued, and then sends exactly this
     * many, so with 12 queued one tick sends 5 and leaves 7 for later ticks.
     */
    private static final int BATCH_SIZE = 5;
    /**
     * Shared by all messages from this class; getSequence hands out 1, 2, 3 and so on, and nothing
     * here resets it.
     */
    private static final AtomicInteger sequence = new AtomicInteger(1);
    private static MessageHandler instance;
    private final String TAG = "MessageHandler";
    /**
     * Pending samples, appended by addPositions and taken from the front by sendBatch; compound
     * operations lock on the list itself, which is the same monitor the synchronized wrapper uses.
     */
    private final List<PositionSample> positions = Collections.synchronizedList(new ArrayList<>());
    /**
     * getAndSet on this flag makes start and stop act only on a real state change, so repeated
     * calls do not post a second tick or flush twice.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    // True while sending is stopped because the device is parked long inside the store.
    private volatile boolean pausedInsideStore = false;
    /**
     * Volatile so a read from another thread sees the message most recently recorded by any send
     * path.
     */
    private volatile SdkMessage lastSentMessage;
    /**
     * Latest value given to addMagnetometer; each later sample copies whatever is stored at that
     * moment.
     */
    private int magnetometer = 0;
    /**
     * Created together with senderThread on the first start and reused afterwards;
     * stopSendingMessages only removes the pending callback and leaves the thread alive.
     */
    private Handler senderHandler;
    private HandlerThread senderThread;
    /**
     * Batch interval in seconds; getDelay converts it, so the default 5 becomes 5000 ms.
     */
    private int delay = 5;
    /**
     * A single runnable instance is needed so removeCallbacks in stopSendingMessages can cancel
     * exactly the pending post.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            processAndSendBatch();
        }
    };

    @NonNull
    private static String getDeviceVersion() {
        return new StringBuilder()
                .append("A;")
                .append(android.os.Build.VERSION.RELEASE)
                .append(" (").append(android.os.Build.VERSION.SDK_INT).append(");")
                .append("(").append(android.os.Build.MANUFACTURER).append(") ")
                .append(android.os.Build.MODEL).append(";")
                .append("4.6.16").toString();
    }

    /**
     * Fast path returns without locking once the instance exists; the check inside the lock keeps
     * two racing first callers from each creating one.
     */
    public static MessageHandler getInstance() {
        if (instance != null) return instance;

        synchronized (MessageHandler.class) {
            if (instance == null) {
                instance = new MessageHandler();
            }
        }
        return instance;
    }

    public static int getMessageCount() {
        return MessageDatabaseHelper.getInstance().getMessageCount();
    }

    /**
     * Returns the current value and advances it in one atomic step, so concurrent senders never
     * get the same number.
     */
    public static int getSequence() {
        return sequence.getAndIncrement();
    }

    public static boolean isCollectAccelerometers() {
        return collectAccelerometers;
    }

    /**
     * Runs on the sender thread at each tick; being synchronized keeps two ticks from overlapping,
     * and errors are only logged so the finally block can still post the next tick.
     */
    private synchronized void processAndSendBatch() {
        try {
            // Fewer than BATCH_SIZE samples means nothing is sent this tick; a partial batch goes
            // out only through flushAndSendRemaining.
            if (positions.size() >= BATCH_SIZE) {
                sendBatch(BATCH_SIZE);
            }
        } catch (Exception e) {
            SdkLog.logDebug(TAG, "processAndSendBatch: " + e.getMessage());
        } finally {
            // Reschedule the next batch while sending is active
            if (running.get() && senderHandler != null) {
                // If stopSendingMessages has cleared running by this point, no new post is made
                // and the loop ends.
                senderHandler.postDelayed(runnable, getDelay());
            }
        }
    }


    /**
     * Clamps count to the queue size, so a request for 5 with 3 queued sends those 3 in one LocAcc
     * message.
     */
    private void sendBatch(int count) {
        if (positions.isEmpty() || count <= 0) {
            return;
        }

        List<PositionSample> subList;

        // Copy and removal share one lock so a concurrent add cannot land between them; the copy
        // is taken first because subList is a view that clear() would empty.
        synchronized (positions) {
            int actualCount = Math.min(count, positions.size());
            subList = new ArrayList<>(positions.subList(0, actualCount));
            positions.subList(0, actualCount).clear();
        }

        // The trip, store and driver getters return an empty string if SdkDataHolder throws, so a
        // missing value still yields a message.
        final SdkMessage msg = SdkMessage.newBuilder()
                .setMessageType(SDKMessageType.LocAcc)
                .setTripId(getTripId())
                .setDeviceVersion(getDeviceVersion())
                .setStoreId(getStoreNumber())
                .setDriverId(getDriverNumber())
                .setMessageTime(System.currentTimeMillis())
                .setSequenceNumber(getSequence())
                .setBatteryLevel(DeviceHelper.getBatteryLevel(SdkDataHolder.getApplicationContext()))
                .addAllPositions(subList)
                .setMessageFlags(DeviceHelper.getFlags())
                .setSDKClientVersion("4.6.16")
                .setDeviceId(SdkDataHolder.getInstance().getDeviceUniqueIdentifier())
                .setHostAppName(HostAppInfo.getInstance().getHostAppName())
                .setHostAppVersion(HostAppInfo.getInstance().getHostAppVersion())
                .build();

        // Recorded before the send call, so it holds this message even if sending then fails.
        setLastSentMessage(msg);

        WebsocketManager.getInstance().send(msg.toByteArray());
    }

    public static void setCollectAccelerometers(boolean collect) {
        collectAccelerometers = collect;
    }

    public void addMagnetometer(int magnetometerFieldStrength) {
        this.magnetometer = magnetometerFieldStrength;
    }

    /**
     * Copies the location, runs geofence handling in active geo mode, and queues a sample unless
     * SdkMode.isGeoMode() is true.
     */
    public void addPositions(Location location, int graphAccelerometerX) {
        // Samples are accepted only while sending is active, or while it is stopped for a long
        // stop inside the store so it can resume. Anything that arrives earlier is dropped.
        if (location == null || (!running.get() && !pausedInsideStore)) return;

        // Works on a copy so later changes the caller makes to its Location do not reach the
        // sample.
        Location originLocation = new Location(location);

        int sampleFlags = DeviceHelper.getLocationFlags(graphAccelerometerX);

        try {
            // Stays 0 when active geo mode is off, so samples then carry geofence index 0.
            int closestGeofenceIndex = 0;

            if (SdkMode.isActiveGeoMode()) {

                closestGeofenceIndex = GeoFenceStore.deviceLocation(SdkDataHolder.getApplicationContext(), originLocation);

                // Stop sending while parked for a long time inside the store
                if (closestGeofenceIndex == 0 && GeoFenceStore.isStoppedLongInsideStore(originLocation)) {
                    // Stopping first sends the queued samples; the pause flag is set only
                    // afterwards because stopSendingMessages clears it.
                    stopSendingMessages();
                    pausedInsideStore = true;
                    return;
                }

                // Any other result resumes sending; when already running this only clears the
                // pause flag.
                startSendingMessages();

                int destinationGeofenceIndex = GeoFenceStore.isInsideTheDestinationGeofence(originLocation);

                // A positive destination index replaces the closest-geofence index in the sample.
                if (destinationGeofenceIndex > 0)
                    closestGeofenceIndex = destinationGeofenceIndex;

                SdkLog.geofenceIndex(closestGeofenceIndex);
            }

            // When this mode check is true, the location feeds only the geofence handling above
            // and nothing is queued.
            if (!SdkMode.isGeoMode()) {
                final PositionSample positionSample = PositionSample.newBuilder()
                        .setLat(originLocation.getLatitude())
                        .setLong(originLocation.getLongitude())
                        .setHeading(originLocation.getBearing())
                        .setSpeed(originLocation.getSpeed())
                        .setMessageTime(originLocation.getTime())
                        .addAllAveragedAccels(SdkSensorListener.getFilteredAccels())
                        .addAllAveragedGyros(SdkSensorListener.getFilteredGyros())
                        .setFlags(sampleFlags)
                        .setGeofenceIndex(closestGeofenceIndex)
                        .setMagnetometer(magnetometer)
                        .setHaccuracy(originLocation.getAccuracy())
                        .build();

                // Logs how many milliseconds old the location fix is when it is queued.
                SdkLog.logDebug(TAG, "timeDifferenceLocation: " + (System.currentTimeMillis() - location.getTime()));

                positions.add(positionSample);
            }
        } catch (Exception e) {
            SdkLog.logError(TAG, "addPositions: " + e.getMessage());
        }
    }

    /**
     * Sends every queued sample as one message regardless of BATCH_SIZE; sendBatch takes the same
     * list lock again, which Java monitors allow because they are reentrant.
     */
    public void flushAndSendRemaining() {
        synchronized (positions) {
            if (!positions.isEmpty()) {
                sendBatch(positions.size());
            }
        }
    }

    /**
     * Read at every reschedule, so a setDelay change takes effect from the next tick.
     */
    public int getDelay() {
        return delay * 1000;
    }

    /**
     * Driver id is the stored user id, or an empty string if the lookup throws.
     */
    public String getDriverNumber() {
        try {
            return SdkDataHolder.getInstance().getUserId();
        } catch (Exception e) {
            SdkLog.logError(TAG, "getDriverNumber: " + e.getMessage());
        }

        return "";
    }

    public SdkMessage getLastSentMessage() {
        return lastSentMessage;
    }

    /**
     * Store id from SdkDataHolder, or an empty string if the lookup throws.
     */
    public String getStoreNumber() {
        try {
            return SdkDataHolder.getInstance().getStoreId();
        } catch (Exception e) {
            SdkLog.logError(TAG, "getStoreNumber: " + e.getMessage());
        }

        return "";
    }

    /**
     * Stored trip id, or an empty string if the lookup throws.
     */
    public String getTripId() {
        try {
            return SdkDataHolder.getInstance().getTripId();
        } catch (Exception e) {
            SdkLog.logError(TAG, "getTripId: " + e.getMessage());
        }

        return "";
    }

    /**
     * Sends one control message stamped with the current time; a null tripId falls back to the
     * stored trip id.
     */
    public void sendMessageType(final SDKMessageType sdkMessageType, String tripId) {
        try {
            SdkMessage.SdkMessageBuilder builder = SdkMessage.newBuilder();
            builder.setDeviceVersion(getDeviceVersion());
            builder.setMessageType(sdkMessageType);
            builder.setSequenceNumber(getSequence());
            builder.setStoreId(getStoreNumber());
            builder.setDriverId(getDriverNumber());
            builder.setMessageTime(new Date().getTime());
            builder.setMessageFlags(DeviceHelper.getFlags());
            builder.setSDKClientVersion("4.6.16");
            builder.setDeviceId(SdkDataHolder.getInstance().getDeviceUniqueIdentifier());
            builder.setHostAppName(HostAppInfo.getInstance().getHostAppName());
            builder.setHostAppVersion(HostAppInfo.getInstance().getHostAppVersion());
            builder.setBatteryLevel(DeviceHelper.getBatteryLevel(SdkDataHolder.getApplicationContext()));

            if (tripId != null) {
                builder.setTripId(tripId);
            } else {
                builder.setTripId(getTripId());
            }

            SdkMessage message = builder.build();

            setLastSentMessage(message);

            WebsocketManager.getInstance().send(message.toByteArray());
        } catch (Exception e) {
            SdkLog.logError(TAG, "sendMessageType: " + e.getMessage());
        }
    }

    /**
     * Uses sequence number 0, so it consumes no value from the shared counter, and goes through
     * sendIgnoreCache instead of send.
     */
    public void sendNullMessage() {
        try {
            SdkMessage.SdkMessageBuilder builder = SdkMessage.newBuilder();
            builder.setMessageType(SDKMessageType.NullMsg);
            builder.setDeviceVersion(getDeviceVersion());
            builder.setSequenceNumber(0);
            builder.setStoreId(getStoreNumber());
            builder.setDriverId(getDriverNumber());
            builder.setMessageTime(new Date().getTime());
            builder.setMessageFlags(DeviceHelper.getFlags());
            builder.setSDKClientVersion("4.6.16");
            builder.setTripId(getTripId());
            builder.setDeviceId(SdkDataHolder.getInstance().getDeviceUniqueIdentifier());
            builder.setHostAppName(HostAppInfo.getInstance().getHostAppName());
            builder.setHostAppVersion(HostAppInfo.getInstance().getHostAppVersion());
            builder.setBatteryLevel(DeviceHelper.getBatteryLevel(SdkDataHolder.getApplicationContext()));

            SdkMessage message = builder.build();

            setLastSentMessage(message);

            WebsocketManager.getInstance().sendIgnoreCache(message.toByteArray());
        } catch (Exception e) {
            SdkLog.logError(TAG, "sendNullMessage: " + e.getMessage());
        }
    }

    /**
     * Value in seconds.
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setLastSentMessage(SdkMessage lastSentMessage) {
        this.lastSentMessage = lastSentMessage;
    }
    /**
     * Always clears the pause flag; if already running it returns there, otherwise it drops queued
     * samples, creates the sender thread once and posts the first tick one delay later.
     */
    public void startSendingMessages() {
        try {
            pausedInsideStore = false;
            if (running.getAndSet(true)) return;

            // Samples queued while stopped or paused are discarded here, not sent.
            positions.clear();

            if (senderThread == null) {
                senderThread = new HandlerThread("sdk-sender", android.os.Process.THREAD_PRIORITY_FOREGROUND);
                senderThread.start();
                senderHandler = new Handler(senderThread.getLooper());
            }

            senderHandler.postDelayed(runnable, getDelay());

            SdkLog.sendLog(null, "Started sending location messages");
        } catch (Exception e) {
            SdkLog.logError(TAG, "startSendingMessages: " + e.getMessage());
        }
    }

    /**
     * Clears the pause flag and, only if sending was active, cancels the pending tick and sends
     * all remaining samples in one final message.
     */
    public void stopSendingMessages() {
        try {
            pausedInsideStore = false;
            if (!running.getAndSet(false)) return;

            if (senderHandler != null) {
                senderHandler.removeCallbacks(runnable);
            }

            flushAndSendRemaining();

            SdkLog.sendLog(null, "Stopped sending location messages");
        } catch (Exception e) {
            SdkLog.logError(TAG, "stopSendingMessages: " + e.getMessage());
        }
    }

    /**
     * Like the other sendMessageType, but the message time comes from epochTime and the trip id
     * always comes from storage; a null epochTime fails on unboxing and the error is only logged.
     */
    public void sendMessageType(final SDKMessageType sdkMessageType, final Long epochTime) {
        try {
            SdkMessage.SdkMessageBuilder builder = SdkMessage.newBuilder();
            builder.setDeviceVersion(getDeviceVersion());
            builder.setMessageType(sdkMessageType);
            builder.setSequenceNumber(getSequence());
            builder.setStoreId(getStoreNumber());
            builder.setDriverId(getDriverNumber());
            builder.setMessageTime(epochTime);
            builder.setMessageFlags(DeviceHelper.getFlags());
            builder.setSDKClientVersion("4.6.16");
            builder.setDeviceId(SdkDataHolder.getInstance().getDeviceUniqueIdentifier());
            builder.setHostAppName(HostAppInfo.getInstance().getHostAppName());
            builder.setHostAppVersion(HostAppInfo.getInstance().getHostAppVersion());
            builder.setBatteryLevel(DeviceHelper.getBatteryLevel(SdkDataHolder.getApplicationContext()));

            String tripId = getTripId();

            if (tripId != null) {
                builder.setTripId(tripId);
            } else {
                builder.setTripId(getTripId());
            }

            SdkMessage message = builder.build();

            setLastSentMessage(message);

            WebsocketManager.getInstance().send(message.toByteArray());
        } catch (Exception e) {
            SdkLog.logError(TAG, "sendMessageType: " + e.getMessage());
        }
    }
}
