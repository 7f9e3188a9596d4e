/*
 * Builder for zzjc: zza writes the value later read by getLatitude and zzb the one read by
 * getLongitude, each after zze(), returning this so calls chain.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzjb extends zzey<zzjc> implements zzgk {
  private zzjb() {
    super(null);
    throw null;
  }

  zzjb(byte[] marker) {
    super(zzjc.zzf);
  }

  public final zzjb zza(double latitude) {
    zze();
    ((zzjc) zza).zzd(latitude);
    return this;
  }


  public final zzjb zzb(double longitude) {
    zze();
    ((zzjc) zza).zze(longitude);
    return this;
  }
}
