/*
 * Holds the address lines and builds a PostalAddressImpl from them, rejecting null in the setter
 * and again in build. An empty list passes here; Options.Builder.build rejects empty lines.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

import java.util.List;

final class PostalAddressBuilderImpl extends PostalAddress.Builder {

  private List addressLines;

  @Override
  public final PostalAddress build() {
    List list = addressLines;
    if (list != null) {
      return new PostalAddressImpl(list, null);
    }
    throw new IllegalStateException("Missing required properties: addressLines");
  }

  @Override
  public final PostalAddress.Builder setAddressLines(List<String> addressLines) {
    if (addressLines != null) {
      // The caller's list is kept as given, with no copy.
      this.addressLines = addressLines;
      return this;
    } else {
      throw new NullPointerException("Null addressLines");
    }
  }
}
