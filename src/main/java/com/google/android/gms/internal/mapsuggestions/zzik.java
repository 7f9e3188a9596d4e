/*
 * Builder started from zzim's default zzg; the no-argument constructor throws
 * NullPointerException.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzik extends zzey implements zzgk {
  private zzik() {
    super(null);
    throw null;
  }

  zzik(byte[] marker) {
    super(zzim.zzg);
  }
}
