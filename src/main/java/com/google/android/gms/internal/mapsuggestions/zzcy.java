/*
 * Builder of zzcz: zza sets the parent, zzb the proposal, and zzj returns the message written in
 * place.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzcy extends zzey<zzcz> implements zzgk {
  zzcy(byte[] marker) {
    super(zzcz.zzz);
  }

  public final zzcy zza(String parent) {
    zze();
    zza.zzc(parent);
    return this;
  }

  public final zzcy zzb(zzdf proposal) {
    zze();
    zza.zzd(proposal);
    return this;
  }
}
