/*
 * Builder for zzig: the marker constructor starts from the default zzig.zzj, and each chained
 * setter calls the inherited zze() before writing through to the zzig held in zza, then returns
 * this.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzif extends zzey<zzig> implements zzgk {
  private zzif() {
    super(null);
    throw null;
  }

  zzif(byte[] marker) {
    super(zzig.zzj);
  }

  public final zzif zza(String label) {
    zze();
    ((zzig) zza).zzd(label);
    return this;
  }

  public final zzif zzb(String version) {
    zze();
    ((zzig) zza).zze(version);
    return this;
  }

  public final zzif zzc(int priority) {
    zze();
    ((zzig) zza).zzf(priority);
    return this;
  }

  public final zzif zzm(double weight) {
    zze();
    ((zzig) zza).zzB(weight);
    return this;
  }

  public final zzif zzn(int type) {
    zze();
    ((zzig) zza).zzD(type);
    return this;
  }
}
