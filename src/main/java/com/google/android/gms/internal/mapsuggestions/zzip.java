/*
 * Builder started from zzir's default zzg; the no-argument constructor throws
 * NullPointerException.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzip extends zzey implements zzgk {
  private zzip() {
    super(null);
    throw null;
  }

  zzip(byte[] marker) {
    super(zzir.zzg);
  }
}
