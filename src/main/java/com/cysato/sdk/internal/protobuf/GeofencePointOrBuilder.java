package com.cysato.sdk.internal.protobuf;

/**
 * Read methods shared by GeofencePoint and its builder.
 */
public interface GeofencePointOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  double getLat();

  double getLong();
}
