/*
 * Builder for zzja with one chained setter that calls zze() and then stores a zzig through
 * zzja.zzd.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zziz extends zzey implements zzgk {
  private zziz() {
    super(null);
    throw null;
  }

  zziz(byte[] marker) {
    super(zzja.zzg);
  }

  public final zziz zza(zzig info) {
    zze();
    ((zzja) zza).zzd(info);
    return this;
  }
}
