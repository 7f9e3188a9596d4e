/*
 * Builder for zzio whose one setter calls zze() and then stores a zzja through zzio.zzd, returning
 * this for chaining.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzin extends zzey implements zzgk {
  private zzin() {
    super(null);
    throw null;
  }

  zzin(byte[] marker) {
    super(zzio.zzl);
  }

  public final zzin zza(zzja request) {
    zze();
    ((zzio) zza).zzd(request);
    return this;
  }
}
