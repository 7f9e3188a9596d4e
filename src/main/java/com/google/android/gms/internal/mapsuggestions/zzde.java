/*
 * Builder of zzdf: zza sets the location, zzb the type; each setter writes straight into the held
 * message.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzde extends zzey<zzdf> implements zzgk {
  zzde(byte[] marker) {
    super(zzdf.zzz);
  }

  public final zzde zza(zzdh location) {
    zze();
    zza.zzc(location);
    return this;
  }

  public final zzde zzb(int type) {
    zze();
    zza.zzd(type);
    return this;
  }
}
