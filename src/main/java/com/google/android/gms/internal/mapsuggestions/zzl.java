package com.google.android.gms.internal.mapsuggestions;

/** Creates the builder of the suggestions component. */
public final class zzl {
  private zzl() {
  }

  public static ClientBuilder zza() {
    return new zzj(null);
  }
}
