package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.B0_2;
import com.dortelor.protobuf.D0_2;

/**
 * Neither field has a set check, so an unset limit reads as zero and not unlimited.
 */
public interface SpeedLimitOrBuilder extends D0_2 {

    /**
     * @return The speedLimitMps.
     */
    float getSpeedLimitMps();

    /**
     * @return The isUnlimited.
     */
    boolean getIsUnlimited();

    @Override
    B0_2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
