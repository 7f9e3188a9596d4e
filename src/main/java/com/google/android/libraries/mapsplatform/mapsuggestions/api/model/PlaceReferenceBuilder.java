/*
 * Collects a place ID and a resource name and builds a PlaceReferenceImpl, throwing
 * IllegalStateException if either is missing. setPlaceId rejects null at once, while setName
 * accepts it and leaves the check to build.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

final class PlaceReferenceBuilder extends PlaceReferenceBuilder2 {

  private String placeId;
  private String name;

  @Override
  final PlaceReference build() {
    String id;
    String referenceName;
    if ((id = placeId) != null && (referenceName = name) != null) {
          return new PlaceReferenceImpl(id, referenceName, null);
    }
    StringBuilder stringBuilder = new StringBuilder();
    // With both fields missing, the message reads "Missing required properties: placeId name".
    if (placeId == null) {
      stringBuilder.append(" placeId");
    }
    if (name == null) {
      stringBuilder.append(" name");
    }
    throw new IllegalStateException("Missing required properties:".concat(stringBuilder.toString()));
  }

  @Override
  final PlaceReferenceBuilder2 setName(String name) {
    // A null name is stored without complaint and is reported only when build runs.
    this.name = name;
    return this;
  }

  final PlaceReferenceBuilder2 setPlaceId(String placeId) {
    if (placeId != null) {
      this.placeId = placeId;
      return this;
    } else {
      throw new NullPointerException("Null placeId");
    }
  }
}
