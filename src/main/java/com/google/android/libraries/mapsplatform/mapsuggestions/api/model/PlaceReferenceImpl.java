/*
 * An immutable pair of place ID and resource name whose equality, hash and text form all come from
 * both fields. equals accepts any PlaceReference and compares through its getters. Through
 * newInstance, ID "abc" gets the name "places/abc".
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

final class PlaceReferenceImpl extends PlaceReference {

  private final String placeId;
  private final String name;

  PlaceReferenceImpl(String placeId, String name, byte[] unused) {
    this.placeId = placeId;
    this.name = name;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof PlaceReference) {
      PlaceReference placeRef = (PlaceReference) object;
      return placeId.equals(placeRef.getPlaceId()) && name.equals(placeRef.getName());
    } else {
      return false;
    }
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final String getPlaceId() {
    return placeId;
  }

  @Override
  public final int hashCode() {
    // The place ID hash is XORed with 1000003, multiplied by 1000003, then XORed with the name
    // hash.
    return (placeId.hashCode() ^ 1000003) * 1000003 ^ name.hashCode();
  }

  @Override
  public final String toString() {
    String placeId = this.placeId;
    String name = this.name;
    // 30 is the length of "PlaceReference{placeId=" (23) plus ", name=" (7); the final 1 is for
    // "}".
    StringBuilder sb = new StringBuilder(placeId.length() + 30 + name.length() + 1);
    sb.append("PlaceReference{placeId=");
    sb.append(placeId);
    sb.append(", name=");
    sb.append(name);
    sb.append("}");
    return sb.toString();
  }
}
