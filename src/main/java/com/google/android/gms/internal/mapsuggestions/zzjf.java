/*
 * Builder of zzjg; each zza call appends one address line, in order.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzjf extends zzey<zzjg> implements zzgk {
  zzjf(byte[] marker) {
    super(zzjg.zzz);
  }

  public final zzjf zza(String line) {
    zze();
    zza.zzd(line);
    return this;
  }
}
