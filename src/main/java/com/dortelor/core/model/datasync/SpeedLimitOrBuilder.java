/*
 * Read-only accessors shared by a speed-limit message and its builder: a float speedLimitMps value
 * plus an isUnlimited flag, each read through one getter.
 */
package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

public interface SpeedLimitOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The speedLimitMps.
     */
    float getSpeedLimitMps();

    /**
     * @return The isUnlimited.
     */
    boolean getIsUnlimited();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
