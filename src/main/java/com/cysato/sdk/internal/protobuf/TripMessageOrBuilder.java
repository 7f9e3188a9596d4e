/*
 * Read-only accessors for a trip message that carries identifying strings, app and device details,
 * and a repeated list of PositionSample entries, so callers can read a message or its builder the
 * same way.
 */
package com.cysato.sdk.internal.protobuf;

public interface TripMessageOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  long getMessageTime();

  /**
   * The Value form gives the raw enum number rather than the mapped constant.
   */
  int getMessageTypeValue();
  com.cysato.sdk.internal.protobuf.CysatoSDK.SDKMessageType getMessageType();

  java.lang.String getTripId();
  /**
   * Each string field pairs with a Bytes accessor giving its UTF-8 encoded form.
   */
  com.google.protobuf.ByteString
      getTripIdBytes();

  java.lang.String getStoreId();
  com.google.protobuf.ByteString
      getStoreIdBytes();

  java.lang.String getDriverId();
  com.google.protobuf.ByteString
      getDriverIdBytes();

  java.lang.String getDeviceId();
  com.google.protobuf.ByteString
      getDeviceIdBytes();

  java.util.List<com.cysato.sdk.internal.protobuf.PositionSample> 
      getPositionsList();
  /**
   * The index must be below getPositionsCount().
   */
  com.cysato.sdk.internal.protobuf.PositionSample getPositions(int index);
  int getPositionsCount();

  float getBatteryLevel();

  int getSequenceNumber();

  int getMessageFlags();

  java.lang.String getOSVersion();
  com.google.protobuf.ByteString
      getOSVersionBytes();

  /**
   * Only OSVersion, SDKVersion and TripId have has methods, so only they tell unset from empty.
   */
  boolean hasOSVersion();

  java.lang.String getSDKClientVersion();
  com.google.protobuf.ByteString
      getSDKClientVersionBytes();

  java.lang.String getHostAppVersion();
  com.google.protobuf.ByteString
      getHostAppVersionBytes();

  java.lang.String getHostAppName();
  com.google.protobuf.ByteString
      getHostAppNameBytes();

  java.lang.String getSDKVersion();
  com.google.protobuf.ByteString
      getSDKVersionBytes();

  boolean hasSDKVersion();

  boolean hasTripId();

  java.lang.String getDeviceVersion();
  com.google.protobuf.ByteString
      getDeviceVersionBytes();

  java.util.List<java.lang.String>
      getDebugList();
  int getDebugCount();
  java.lang.String getDebug(int index);
  com.google.protobuf.ByteString
      getDebugBytes(int index);
}
