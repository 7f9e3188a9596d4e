/*
 * Read-only view of a timestamp message, shared by message and builder: a long
 * timestampUtcMilliseconds instant held in a 64-bit value plus an int timezoneOffsetMinutes.
 */
package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

public interface TimestampOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The timestampUtcMilliseconds.
     */
    long getTimestampUtcMilliseconds();

    /**
     * @return The timezoneOffsetMinutes.
     */
    int getTimezoneOffsetMinutes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
