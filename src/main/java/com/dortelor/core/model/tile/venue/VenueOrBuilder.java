/*
 * Read-only accessors for a protobuf-lite venue message: a numeric id, an optional center
 * coordinate and an optional polygon, each paired with a has method to test presence, and a
 * string-to-string tag map with lookup helpers.
 */
package com.dortelor.core.model.tile.venue;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface VenueOrBuilder extends MessageLiteOrBuilder {
    long getId();

    boolean hasCenter();

    GeomV3.Coord getCenter();

    boolean hasPolygon();

    GeomV3.Polygon getPolygon();

    int getTagsCount();

    boolean containsTags(String key);

    @Deprecated
    Map<String, String> getTags();

    Map<String, String> getTagsMap();

    String getTagsOrDefault(String key, String defaultValue);

    String getTagsOrThrow(String key);

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
