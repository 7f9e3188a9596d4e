/*
 * Read accessors for an SDK configuration protobuf message, in the OrBuilder form that protobuf
 * generates for a message and its builder. Most scalar and string fields pair a getter with a has*
 * presence check. String fields also expose their raw bytes, and enum fields expose both the enum
 * and its numeric value. Delivery geofences are a repeated field, read by index, by count or as a
 * list.
 */
package com.cysato.sdk.internal.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SdkConfigOrBuilder extends MessageLiteOrBuilder {
    boolean getAccelEventsState();

    int getAverageWindow();

    boolean getDebugState();

    /**
     * The index must lie in the range 0 to getDeliveryGeofencesCount() - 1.
     */
    GeofenceMessage getDeliveryGeofences(int i);

    int getDeliveryGeofencesCount();

    List<GeofenceMessage> getDeliveryGeofencesList();

    String getDriverId();

    ByteString getDriverIdBytes();

    CysatoSDK2Mobile.FunctionalMode getFuncMode();

    /**
     * Numeric wire value behind getFuncMode().
     */
    int getFuncModeValue();

    int getHearbeatTimeSec();

    int getMessageSize();

    CysatoSDK.SDKMessageType getMessageType();

    int getMessageTypeValue();

    int getReturnDelaySeconds();

    GeofenceMessage getStoreGeofence();

    String getStoreId();

    ByteString getStoreIdBytes();

    String getTripId();

    ByteString getTripIdBytes();

    boolean hasAccelEventsState();

    boolean hasAverageWindow();

    boolean hasDebugState();

    boolean hasDriverId();

    boolean hasFuncMode();

    boolean hasHearbeatTimeSec();

    boolean hasMessageSize();

    boolean hasReturnDelaySeconds();

    boolean hasStoreGeofence();

    boolean hasStoreId();

    boolean hasTripId();
}
