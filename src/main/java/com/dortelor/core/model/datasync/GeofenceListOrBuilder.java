package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.MessageLiteOrBuilder;

/**
 * Each identifier is exposed both as a String and as the bytes of that same field. Both views read
 * one value.
 */
public interface GeofenceListOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The dortelorId.
     */
    String getDortelorId();

    /**
     * @return The bytes for dortelorId.
     */
    ByteString getDortelorIdBytes();

    /**
     * @return The geofenceListId.
     */
    String getGeofenceListId();

    /**
     * @return The bytes for geofenceListId.
     */
    ByteString getGeofenceListIdBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
