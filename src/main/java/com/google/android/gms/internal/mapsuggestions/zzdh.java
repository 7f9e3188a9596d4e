/*
 * Location message with a postal address, a point and a place ID; zza() returns a zzdg builder
 * over a fresh instance.
 */
package com.google.android.gms.internal.mapsuggestions;

/** A proposed location: postal address, point and optional place ID. */
public final class zzdh extends zzfd implements zzgk {
  /**
   * Address and point stay null until set; encodeProposal skips a null one.
   */
  private zzjg zzb;
  private zzjc zze;
  /**
   * Empty rather than null, so encodeProposal always writes field 3.
   */
  private String zzf = "";
  static final zzdh zzz;

  private zzdh() {
  }

  public static zzdg zza() {
    return (zzdg) zzz.zzr();
  }

  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3:
        return new zzdh();
      case 0:
        return ((byte) 1);
      case 4:
        return new zzdg(null);
      case 5:
        return zzz;
      default:
        return null;
    }
  }

  final void zzc(zzjg address) {
    address.getClass();
    zzb = address;
  }

  final void zzd(zzjc latLng) {
    latLng.getClass();
    zze = latLng;
  }

  final void zze(String placeId) {
    // Null is refused with NullPointerException, as in zzc and zzd.
    placeId.getClass();
    zzf = placeId;
  }

  public zzjg getPostalAddress() {
    return zzb;
  }

  public zzjc getLatLng() {
    return zze;
  }

  public String getPlaceId() {
    return zzf;
  }
  static {
    zzz = new zzdh();
    zzfd.zzv(zzdh.class, zzz);
  }
}
