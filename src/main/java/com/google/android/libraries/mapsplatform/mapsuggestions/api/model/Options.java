package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;
import com.google.common.base.Preconditions;

/**
 * Various information about viewport and place IDs specified by the user
 * to help retrieve the most accurate info about place. Examples of such
 * inputs: postal address, place ID, center of the map, etc.
 */
@AutoValue
public abstract class Options {

  /**
   * Initializes builder with the mandatory params (center and postal address).
   */
  @NonNull
  public static Builder builder(@NonNull LatLng center,
      @NonNull PostalAddress postalAddress) {
    // Both mandatory values pass through setters that throw NullPointerException on null, so a
    // null center or address fails here rather than at build time.
    return new OptionsBuilderImpl()
        .setCenter(center)
        .setPostalAddress(postalAddress);
  }

  @NonNull
  public abstract LatLng getCenter();

  @Nullable
  public abstract String getPlaceId();

  @NonNull
  public abstract PostalAddress getPostalAddress();

  /** Builder for {@link Options}. */
  @AutoValue.Builder
  public abstract static class Builder {

    /**
     * Returns a new instance of {@link Options}.
     */
    @NonNull
    public Options build() {
      // autoBuild runs before the address-line condition, so a missing center or postal address
      // fails with IllegalStateException first. An empty address-line list is rejected only here
      // and not by PostalAddress itself.
      Preconditions.checkState(
          !autoBuild().getPostalAddress().getAddressLines().isEmpty(),
          "Address lines must not be empty.");
      // This builds a second instance from the same builder state; the one checked above is
      // discarded.
      return autoBuild();
    }

    /**
     * The implementation checks that center and postal address are set; place ID is optional and
     * may stay null.
     */
    abstract Options autoBuild();

    /**
     * Sets the coordinates within the visible part of map.
     * It may be equal to the map centre or be any point visible on the map.
     */
    @NonNull
    public abstract Builder setCenter(@NonNull LatLng center);

    @Nullable
    public abstract String getPlaceId();

    @NonNull
    public abstract Builder setPlaceId(@Nullable String placeId);
    /**
     * Sets the address assigned by user. The address set here can be different
     * from the initial postal address that initialized the viewport.
     */
    @NonNull
    public abstract Builder setPostalAddress(@NonNull PostalAddress postalAddress);
  }
}
