package com.dortelor.sdk.tile.store;

import androidx.annotation.Nullable;

import com.dortelor.dsko.modules.BoundingBox;

/**
 * Tile summary data class. Contains tile info such as tile id, location, and optionally its polygon.
 */
@SuppressWarnings("unused")
public class TileSummary {

    private final long tileId;
    private final double latitude;
    private final double longitude;
    private final @Nullable TilePolygon polygon;
    private final long timestamp;

    /**
     * Argument order puts timestamp before polygon, unlike the field order. A null polygon is
     * allowed and makes getBoundingBox return null as well.
     */
    public TileSummary(long tileId, double latitude, double longitude, long timestamp, @Nullable TilePolygon polygon) {
        this.tileId = tileId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.polygon = polygon;
    }

    public long getTileId() {
        return tileId;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * @return Return the bounding box of the polygon. If there is no polygon, return null.
     */
    public @Nullable
    BoundingBox getBoundingBox() {
        // The box comes from the polygon, where it is computed once at construction, not from
        // latitude and longitude.
        return polygon == null ? null : polygon.getBoundingBox();
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * @return Return the given timestamp.
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    public @Nullable TilePolygon getPolygon() {
        return polygon;
    }
}
