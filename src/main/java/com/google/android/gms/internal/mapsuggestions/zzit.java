/*
 * Predicate used second in zziv's field table through the singleton zza; it accepts exactly 0
 * through 4.
 */
package com.google.android.gms.internal.mapsuggestions;

final class zzit implements zzfi {
  static final zzfi zza = new zzit();

  private zzit() {
  }

  @Override
  public final boolean zza(int number) {
    return number == 0 || number == 1 || number == 2 || number == 3 || number == 4;
  }
}
