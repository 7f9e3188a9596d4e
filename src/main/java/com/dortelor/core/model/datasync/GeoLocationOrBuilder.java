package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

/**
 * Latitude and longitude have no set check, so an unset pair reads as 0,0. Only the horizontal
 * accuracy reports whether it was set.
 */
public interface GeoLocationOrBuilder extends MessageLiteOrBuilder {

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
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
