/*
 * Builder of zzdh: zza sets the postal address, zzb the point, zzc the place ID, each replacing
 * any earlier value.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzdg extends zzey<zzdh> implements zzgk {
  zzdg(byte[] marker) {
    super(zzdh.zzz);
  }

  public final zzdg zza(zzjg address) {
    zze();
    zza.zzc(address);
    return this;
  }

  public final zzdg zzb(zzjc latLng) {
    zze();
    zza.zzd(latLng);
    return this;
  }

  public final zzdg zzc(String placeId) {
    zze();
    zza.zze(placeId);
    return this;
  }
}
