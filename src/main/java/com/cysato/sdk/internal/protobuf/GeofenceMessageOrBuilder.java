package com.cysato.sdk.internal.protobuf;

/**
 * Read methods shared by GeofenceMessage and its builder, so either can be passed to readers.
 */
public interface GeofenceMessageOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The enum numeric value on the wire for geofenceType.
   */
  int getGeofenceTypeValue();
  /**
   * @return The geofenceType.
   */
  CysatoSDK.SDKGeofenceType getGeofenceType();

  /**
   * @return The radius.
   */
  int getRadius();

  /**
   * Through the builder, this list comes back wrapped as unmodifiable.
   */
  java.util.List<GeofencePoint> 
      getPointsList();
  GeofencePoint getPoints(int index);
  int getPointsCount();
}
