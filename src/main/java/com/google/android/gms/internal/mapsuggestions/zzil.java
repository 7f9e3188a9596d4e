/*
 * Predicate used in zzim's field table through the singleton zza; it accepts only 0, 1 and 2.
 */
package com.google.android.gms.internal.mapsuggestions;

final class zzil implements zzfi {
  static final zzfi zza = new zzil();

  private zzil() {
  }

  @Override
  public final boolean zza(int number) {
    return number == 0 || number == 1 || number == 2;
  }
}
