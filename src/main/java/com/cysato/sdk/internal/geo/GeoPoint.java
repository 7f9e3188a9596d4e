/*
 * An immutable coordinate pair: both values are final and set only by the constructor.
 */
package com.cysato.sdk.internal.geo;

/**
 * A latitude/longitude pair in degrees.
 */
public class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
