package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

/**
 * Timestamp, speed, location and speed limit each have a set check, so test it before reading.
 * isSynthetic has no such check, so an unset flag cannot be told apart from false.
 */
public interface SpeedSampleOrBuilder extends MessageLiteOrBuilder {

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
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
