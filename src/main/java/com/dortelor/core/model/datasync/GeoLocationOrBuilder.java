package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.B0_2;
import com.dortelor.protobuf.D0_2;

/**
 * Latitude and longitude have no set check, so an unset pair reads as 0,0. Only the horizontal
 * accuracy reports whether it was set.
 */
public interface GeoLocationOrBuilder extends D0_2 {

    /**
     * @return The latitude.
     */
    double getLatitude();

    /**
     * @return The longitude.
     */
    double getLongitude();

    /**
     * @return Whether the horizontalAccuracyMeters field is set.
     */
    boolean hasHorizontalAccuracyMeters();

    /**
     * @return The horizontalAccuracyMeters.
     */
    int getHorizontalAccuracyMeters();

    @Override
    B0_2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
