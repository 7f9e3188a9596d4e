/*
 * Holds one immutable set of postal address, center and optional place ID, with equals, hashCode
 * and toString built from those three fields. equals compares against any Options through its
 * getters, so an object of another Options class with the same values counts as equal. hashCode
 * mixes the same fields, so equal values hash alike. Only placeId is treated as nullable.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

final class OptionsImpl extends Options {

  private final PostalAddress postalAddress;
  private final LatLng center;
  @Nullable
  private final String placeId;

  OptionsImpl(PostalAddress postalAddress, LatLng center, String placeId, byte[] unused) {
    this.postalAddress = postalAddress;
    this.center = center;
    this.placeId = placeId;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof Options) {
      Options options = (Options) object;
      // placeId is compared null-safely: two nulls match, while a null and a non-null never do.
      return postalAddress.equals(options.getPostalAddress())
          && center.equals(options.getCenter())
          && (placeId != null ? placeId.equals(options.getPlaceId())
              : options.getPlaceId() == null);
    } else {
      return false;
    }
  }

  @Override
  public final LatLng getCenter() {
    return center;
  }

  @Override
  @Nullable
  public final String getPlaceId() {
    return placeId;
  }

  @Override
  public final PostalAddress getPostalAddress() {
    return postalAddress;
  }

  @Override
  public final int hashCode() {
    // At each step the running value is multiplied by 1000003 and XORed with the next field's
    // hash; a null placeId adds 0.
    return ((postalAddress.hashCode() ^ 1000003) * 1000003 ^ center.hashCode()) * 1000003 ^ (
        placeId != null ? placeId.hashCode() : 0);
  }

  @Override
  public final String toString() {
    String postal = postalAddress.toString();
    String center = this.center.toString();
    // The capacity is the literal text (22 + 9 = 31, then 10, then 1) plus the field lengths; a
    // null placeId prints as "null" and counts as 4.
    StringBuilder sb = new StringBuilder(
        postal.length() + 31 + center.length() + 10 + String.valueOf(placeId).length() + 1);
    sb.append("Options{postalAddress=");
    sb.append(postal);
    sb.append(", center=");
    sb.append(center);
    sb.append(", placeId=");
    sb.append(placeId);
    sb.append("}");
    return sb.toString();
  }
}
