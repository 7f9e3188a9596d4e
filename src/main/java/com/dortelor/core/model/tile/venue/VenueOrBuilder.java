package com.dortelor.core.model.tile.venue;

import com.dortelor.protobuf.B0_2;
import com.dortelor.protobuf.D0_2;

import java.util.Map;

public interface VenueOrBuilder extends D0_2 {
    long getId();

    /**
     * Check this before getCenter; it tells an unset center apart from the value getCenter
     * returns.
     */
    boolean hasCenter();

    GeomV3.Coord getCenter();

    boolean hasPolygon();

    GeomV3.Polygon getPolygon();

    int getTagsCount();

    boolean containsTags(String key);

    /**
     * Deprecated; read the tags through getTagsMap instead.
     */
    @Deprecated
    Map<String, String> getTags();

    Map<String, String> getTagsMap();

    String getTagsOrDefault(String key, String defaultValue);

    String getTagsOrThrow(String key);

    @Override
    B0_2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
