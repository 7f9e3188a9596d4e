/*
 * Predicate used first in zziv's field table through the singleton zza; it accepts only 0, 1 and
 * 2.
 */
package com.google.android.gms.internal.mapsuggestions;

final class zziu implements zzfi {
  static final zzfi zza = new zziu();

  private zziu() {
  }

  @Override
  public final boolean zza(int number) {
    return number == 0 || number == 1 || number == 2;
  }
}
