package com.google.android.gms.internal.mapsuggestions;

/** Parser bound to the default instance of its message type. */
public class zzez implements zzgq {
  private final zzfd zza;

  public zzez(zzfd defaultInstance) {
    this.zza = defaultInstance;
  }
}
