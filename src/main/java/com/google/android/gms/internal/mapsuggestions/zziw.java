/*
 * Builder started from zziy's default zzf; the no-argument constructor throws
 * NullPointerException.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zziw extends zzey implements zzgk {
  private zziw() {
    super(null);
    throw null;
  }

  zziw(byte[] marker) {
    super(zziy.zzf);
  }
}
