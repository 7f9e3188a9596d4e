/*
 * Collects the center, postal address and optional place ID for an Options value and turns them
 * into an immutable OptionsImpl. The center and address setters reject null at once. autoBuild
 * checks both again, so a builder that never had them set fails with a message naming every
 * missing property.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

final class OptionsBuilderImpl extends Options.Builder {

  private PostalAddress postalAddress;
  private LatLng center;
  private String placeId;

  @Override
  @Nullable
  public final String getPlaceId() {
    return placeId;
  }

  @Override
  final Options autoBuild() {
    PostalAddress address;
    LatLng latLng;
    // Each field is read once into a local and tested there; placeId may stay null and is passed
    // through as is.
    if ((address = postalAddress) != null && (latLng = center) != null) {
      return new OptionsImpl(address, latLng, placeId, null);
    }
    // Each missing name is appended with a leading space, so when only center is absent the
    // message reads "Missing required properties: center".
    StringBuilder stringBuilder = new StringBuilder();
    if (postalAddress == null) {
      stringBuilder.append(" postalAddress");
    }
    if (center == null) {
      stringBuilder.append(" center");
    }
    throw new IllegalStateException("Missing required properties:".concat(stringBuilder.toString()));
  }

  @Override
  public final Options.Builder setCenter(LatLng center) {
    if (center != null) {
      this.center = center;
      return this;
    } else {
      throw new NullPointerException("Null center");
    }
  }

  @Override
  public final Options.Builder setPlaceId(@Nullable String placeId) {
    // No null check here, so passing null clears a place ID set earlier.
    this.placeId = placeId;
    return this;
  }

  @Override
  public final Options.Builder setPostalAddress(PostalAddress postalAddress) {
    if (postalAddress != null) {
      this.postalAddress = postalAddress;
      return this;
    } else {
      throw new NullPointerException("Null postalAddress");
    }
  }
}
