/*
 * Builder started from zzij's default zzf; the no-argument constructor throws
 * NullPointerException.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzii extends zzey implements zzgk {
  private zzii() {
    super(null);
    throw null;
  }

  zzii(byte[] marker) {
    super(zzij.zzf);
  }
}
