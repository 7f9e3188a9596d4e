/*
 * Builder started from zzje's default zzf; the no-argument constructor throws
 * NullPointerException.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzjd extends zzey implements zzgk {
  private zzjd() {
    super(null);
    throw null;
  }

  zzjd(byte[] marker) {
    super(zzje.zzf);
  }
}
