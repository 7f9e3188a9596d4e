/*
 * Predicate used in zzij's field table through the singleton zza; it accepts only 0, 1 and 2.
 */
package com.google.android.gms.internal.mapsuggestions;

final class zzih implements zzfi {
  static final zzfi zza = new zzih();

  private zzih() {
  }

  @Override
  public final boolean zza(int number) {
    return number == 0 || number == 1 || number == 2;
  }
}
