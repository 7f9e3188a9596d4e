/*
 * Applies a serialized DriverTripState message from the server. It parses the bytes, updates store
 * and delivery geofences when present, then acts on the message type. Parameter updates change
 * message delay, accelerometer collection, return-to-store delay, averaging window and functional
 * mode, where geo mode starts the service and traditional mode stops it. Trip start and stop
 * commands act through SdkController only in controlled mode; in other modes only the stored trip
 * id changes. Any exception ends processing with a log line, and steps already applied stay
 * applied.
 */
package com.cysato.sdk.internal;

import com.cysato.sdk.internal.protobuf.CysatoSDK;
import com.cysato.sdk.internal.protobuf.CysatoSDK2Mobile;
import com.cysato.sdk.internal.protobuf.DriverTripState;
import com.cysato.sdk.internal.geo.GeoFenceStore;
import com.cysato.sdk.internal.service.SdkSensorListener;
import com.cysato.sdk.internal.utils.SdkLog;

class ServerMessageHandler {
    public final static String TAG = "ServerMessageHandler";

    public static void process(byte[] msg) {
        try {
            // Read first, so trip commands below choose between only reporting and starting or
            // stopping through SdkController by the service state when the message arrived.
            boolean isTripRunning = SdkController.getInstance().isServiceRunning();
            // Malformed bytes throw here, and the whole message is dropped with a log line.
            DriverTripState serverMessage = DriverTripState.parseFrom(msg);
            SdkLog.logDebug(TAG, "serverMessage: " + serverMessage.toString());
            if (serverMessage.hasStoreGeofence()) {
                GeoFenceStore.setupStoreGeoFenceType(SdkDataHolder.getApplicationContext(), serverMessage);
            }
            // Geofence updates run for every message type, not only parameter updates.
            if (serverMessage.getDeliveryGeofencesCount() > 0) {
                GeoFenceStore.setDestinationGeofence(serverMessage.getDeliveryGeofencesList());
            }
            if (serverMessage.getMessageType() == CysatoSDK.SDKMessageType.ParamUpdate) {
                SdkLog.logDebug(TAG, "SDKMessageType: " + serverMessage.toString());
                // A size of zero or below leaves the current delay unchanged.
                if (serverMessage.getMessageSize() > 0) {
                    MessageHandler.getInstance().setDelay(serverMessage.getMessageSize());
                }
                if (serverMessage.hasAccelEventsState()) {
                    MessageHandler.setCollectAccelerometers(serverMessage.getAccelEventsState());
                }
                if (serverMessage.hasReturnDelaySeconds()) {
                    GeoFenceStore.setReturnToStoreDelay(serverMessage.getReturnDelaySeconds());
                }
                // Geo mode starts the service and traditional mode stops it; controlled mode only
                // records the mode, leaving trips to later start and stop commands. Any other
                // value changes nothing.
                if (serverMessage.hasFuncMode()) {
                    if (serverMessage.getFuncMode().equals(CysatoSDK2Mobile.FunctionalMode.GeoMode)) {
                        SdkMode.set(SdkMode.FunctionMode.GEO_MODE.name());
                        SdkController.getInstance().executeCommand(SdkController.ACTION_START);
                    } else if(serverMessage.getFuncMode().equals(CysatoSDK2Mobile.FunctionalMode.TraditionalMode)) {
                        SdkMode.set(SdkMode.FunctionMode.TRADITIONAL_MODE.name());
                        SdkController.getInstance().executeCommand(SdkController.ACTION_STOP);
                    } else if(serverMessage.getFuncMode().equals(CysatoSDK2Mobile.FunctionalMode.ControlledMode)) {
                        SdkMode.set(SdkMode.FunctionMode.CONTROLLED_MODE.name());
                    }

                }
                if (serverMessage.hasAverageWindow()) {
                    SdkSensorListener.setAverageWindow(serverMessage.getAverageWindow());
                }
            }
            if (serverMessage.getMessageType() == CysatoSDK.SDKMessageType.StartTripCommand) {
                SdkDataHolder holder = SdkDataHolder.getInstance();
                if (SdkMode.isControlledMode()) {
                    SdkLog.logDebug(TAG, "SDKMessageType: " + serverMessage.toString());
                    // Example: stored id "A", command id "B": the server is first told A stopped
                    // on another start; if the service is running, only the start of B is reported
                    // and B saved, otherwise fuseStartTrip starts the service for B. An empty
                    // stored id or the same id goes straight to fuseStartTrip.
                    if (!holder.getTripId().isEmpty() && !holder.getTripId().equals(serverMessage.getTripId())) {
                        MessageHandler.getInstance().sendMessageType(CysatoSDK.SDKMessageType.StopTripOnStartAnother,
                                holder.getTripId());
                        if (isTripRunning) {
                            MessageHandler.getInstance().sendMessageType(CysatoSDK.SDKMessageType.StartTripOnCommand,
                                    serverMessage.getTripId());
                            holder.saveTripId(serverMessage.getTripId());
                        } else {
                            SdkController.getInstance().fuseStartTrip(CysatoSDK.SDKMessageType.StartTripOnCommand,
                                    serverMessage.getTripId());
                        }
                    } else {
                        SdkController.getInstance().fuseStartTrip(CysatoSDK.SDKMessageType.StartTripOnCommand,
                                serverMessage.getTripId());
                    }
                } else {
                    // Outside controlled mode the id is only remembered; no service is started.
                    holder.saveTripId(serverMessage.getTripId());
                }
            } else if (serverMessage.getMessageType() == CysatoSDK.SDKMessageType.StopTripCommand) {
                SdkDataHolder holder = SdkDataHolder.getInstance();
                if (SdkMode.isControlledMode()) {
                    SdkLog.logDebug(TAG, "SDKMessageType: " + serverMessage.toString());
                    // A stop naming a trip other than the stored one is ignored. When the service
                    // is running, fuseStop stops it, reports and clears the id; otherwise only the
                    // report is sent and the stored id stays.
                    if (holder.getTripId()
                            .equals(serverMessage.getTripId())) {
                        if (isTripRunning) {
                            SdkController.getInstance().fuseStop(CysatoSDK.SDKMessageType.StopTripOnCommand);
                        } else {
                            MessageHandler.getInstance().sendMessageType(CysatoSDK.SDKMessageType.StopTripOnCommand,
                                    serverMessage.getTripId());
                        }
                    }
                } else {
                    // Outside controlled mode only the stored id is cleared; no service is
                    // stopped.
                    holder.removeTripId();
                }
            } else if (serverMessage.getMessageType() == CysatoSDK.SDKMessageType.GeoModeOn) {
                // The acknowledgement is sent before the mode changes; outside geo mode the
                // command is ignored.
                if (SdkMode.isGeoMode()) {
                    MessageHandler.getInstance().sendMessageType(CysatoSDK.SDKMessageType.GeoModeOnOnCommand,
                            serverMessage.getTripId());
                    SdkMode.set(SdkMode.FunctionMode.ACTIVE_GEO_MODE.name());
                }
            } else if (serverMessage.getMessageType() == CysatoSDK.SDKMessageType.GeoModeOff) {
                // Reverses GeoModeOn, only from active geo mode, acknowledging before falling back
                // to plain geo mode.
                if (SdkMode.isActiveGeoMode()) {
                    MessageHandler.getInstance().sendMessageType(CysatoSDK.SDKMessageType.GeoModeOffOnCommand,
                            serverMessage.getTripId());
                    SdkMode.set(SdkMode.FunctionMode.GEO_MODE.name());
                }
            }
        } catch (Exception exception) {
            SdkLog.logDebug(TAG, "process: " + exception.getMessage());
        }
    }
}
