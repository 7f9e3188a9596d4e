/*
 * An immutable wrapper around an address lines list, with equals, hashCode and toString taken from
 * the list. equals accepts any PostalAddress and uses List.equals, so two addresses match only
 * with the same lines in the same order.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

import java.util.List;

final class PostalAddressImpl extends PostalAddress {

  private final List addressLines;

  PostalAddressImpl(List addressLines, byte[] unused) {
    this.addressLines = addressLines;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof PostalAddress) {
      return addressLines.equals(((PostalAddress) object).getAddressLines());
    } else {
      return false;
    }
  }

  @Override
  public final List<String> getAddressLines() {
    return addressLines;
  }

  @Override
  public final int hashCode() {
    // Equal lists give equal hashes, since the list hash is only XORed with a fixed constant.
    return addressLines.hashCode() ^ 1000003;
  }

  @Override
  public final String toString() {
    String addressLinesStr = addressLines.toString();
    // 28 is the length of "PostalAddress{addressLines=" (27) plus "}" (1).
    StringBuilder sb = new StringBuilder(addressLinesStr.length() + 28);
    sb.append("PostalAddress{addressLines=");
    sb.append(addressLinesStr);
    sb.append("}");
    return sb.toString();
  }
}
