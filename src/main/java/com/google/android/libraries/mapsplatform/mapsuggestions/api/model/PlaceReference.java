package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/** Passes in the place ID to fetch match attributes. */
@AutoValue
public abstract class PlaceReference {

  /** Returns a new instance of {@link PlaceReference}. */
  @NonNull
  public static PlaceReference newInstance(@NonNull String placeId) {
    // The chain sets the ID first, so a null ID throws NullPointerException before the name is
    // built. The name is derived from the ID, e.g. "abc" gives "places/abc".
    return new PlaceReferenceBuilder()
        .setPlaceId(placeId)
        .setName("places/" + placeId)
        .build();
  }

  @NonNull
  public abstract String getName();

  @NonNull
  public abstract String getPlaceId();
}
