/*
 * Predicate used in zziy's field table through the singleton zza; it accepts exactly 0 through 3.
 */
package com.google.android.gms.internal.mapsuggestions;

final class zzix implements zzfi {
  static final zzfi zza = new zzix();

  private zzix() {
  }

  @Override
  public final boolean zza(int number) {
    return number == 0 || number == 1 || number == 2 || number == 3;
  }
}
