/*
 * Builder started from zziv's default zzg; the no-argument constructor throws
 * NullPointerException.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzis extends zzey implements zzgk {
  private zzis() {
    super(null);
    throw null;
  }

  zzis(byte[] marker) {
    super(zziv.zzg);
  }
}
