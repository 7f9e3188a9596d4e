/*
 * Declares chained setters for a PlaceReference's place id and name, which AutoValue implements;
 * build() returns the assembled value.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

import com.google.auto.value.AutoValue;

/**
 * AutoValue builder for {@link PlaceReference}.
 */
@AutoValue.Builder
abstract class PlaceReferenceBuilder2 {

    abstract PlaceReferenceBuilder2 setPlaceId(String value);

    abstract PlaceReferenceBuilder2 setName(String value);

    abstract PlaceReference build();
}
