package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.B0_2;
import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.D0_2;

/**
 * Each identifier is exposed both as a String and as the bytes of that same field. Both views read
 * one value.
 */
public interface GeofenceListOrBuilder extends D0_2 {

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
    B0_2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
