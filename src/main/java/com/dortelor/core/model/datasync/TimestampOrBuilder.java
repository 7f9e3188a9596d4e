package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.B0_2;
import com.dortelor.protobuf.D0_2;

/**
 * The instant is in milliseconds but the offset is in minutes. Multiply the offset by 60,000
 * before combining, so 120 minutes becomes 7,200,000 ms.
 */
public interface TimestampOrBuilder extends D0_2 {

    /**
     * @return The timestampUtcMilliseconds.
     */
    long getTimestampUtcMilliseconds();

    /**
     * @return The timezoneOffsetMinutes.
     */
    int getTimezoneOffsetMinutes();

    @Override
    B0_2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
