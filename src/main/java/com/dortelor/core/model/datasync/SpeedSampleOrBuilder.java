package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.B0_2;
import com.dortelor.protobuf.D0_2;

/**
 * Timestamp, speed, location and speed limit each have a set check, so test it before reading.
 * isSynthetic has no such check, so an unset flag cannot be told apart from false.
 */
public interface SpeedSampleOrBuilder extends D0_2 {

    /**
     * @return Whether the timestamp field is set.
     */
    boolean hasTimestamp();

    /**
     * @return The timestamp.
     */
    DateTime getTimestamp();

    /**
     * @return Whether the speedMps field is set.
     */
    boolean hasSpeedMps();

    /**
     * @return The speedMps.
     */
    float getSpeedMps();

    /**
     * @return Whether the location field is set.
     */
    boolean hasLocation();

    /**
     * @return The location.
     */
    GeoLocation getLocation();

    /**
     * @return Whether the speedLimit field is set.
     */
    boolean hasSpeedLimit();

    /**
     * @return The speedLimit.
     */
    SpeedLimit getSpeedLimit();

    /**
     * @return The isSynthetic.
     */
    boolean getIsSynthetic();

    @Override
    B0_2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
