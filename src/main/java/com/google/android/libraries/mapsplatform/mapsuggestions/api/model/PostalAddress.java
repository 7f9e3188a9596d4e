package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.util.List;

/** Represents postal address used to fetch MapsSuggestions API places. */
@AutoValue
public abstract class PostalAddress {

  /**
   * Initializes the builder with the mandatory param, address lines.
   */
  @NonNull
  public static Builder builder(@NonNull List<String> addressLines) {
    // The list is stored by reference, not copied, so later changes to the caller's list show
    // through in equals, hashCode and toString. An empty list is accepted here.
    return new PostalAddressBuilderImpl()
        .setAddressLines(addressLines);
  }

  /** Postal address lines are unstructured data that represent full or partial postal address. */
  @NonNull
  public abstract List<String> getAddressLines();

  /** Builder for {@link PostalAddress}. */
  @AutoValue.Builder
  public abstract static class Builder {

    /**
     * Returns a new instance of {@link PostalAddress}.
     */
    @NonNull
    public abstract PostalAddress build();

    /** Sets the postal address lines that represent full or partial postal address. */
    @NonNull
    public abstract Builder setAddressLines(@NonNull List<String> addressLines);
  }
}
