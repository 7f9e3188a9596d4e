package com.google.android.gms.internal.mapsuggestions;

/** The event types that {@link zzig} carries: 0 to 5 (the logger's types 1 to 6, less one). */
final class zzie implements zzfi {
  static final zzfi zza = new zzie();

  private zzie() {
  }

  @Override
  public final boolean zza(int number) {
    return number >= 0 && number <= 5;
  }
}
