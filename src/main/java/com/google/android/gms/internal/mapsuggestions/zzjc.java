/*
 * Pair of doubles: zzb is returned by getLatitude and zze by getLongitude. Unlike the sibling
 * records, it has no presence mask, so both read 0.0 until written and an explicit 0.0 cannot be
 * told apart from unset. Values come in through the zzjb builder from zzc. The zzb dispatch works
 * around the registered default zzf.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzjc extends zzfd implements zzgk {
  private double zzb;
  private double zze;
  static final zzjc zzf;
  private static volatile zzgq zzg;

  private zzjc() {
  }

  public static zzjb zzc() {
    return (zzjb) zzf.zzr();
  }

  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3:
        return new zzjc();
      case 0:
        return ((byte) 1);
      case 2:
        Object[] objects = new Object[]{
            "",
            ""
        };
        String info = "";
        return zzfd.zzw(zzf, info, objects);
      case 4:
        return new zzjb(null);
      case 5:
        return zzf;
      case 6:
        zzgq parser = zzg;
        if (parser == null) {
          synchronized (zzjc.class) {
            parser = zzg;
            if (parser == null) {
              zzg = parser = new zzez(zzf);
            }
          }
        }
        return parser;
      default:
        return null;
    }
  }
  /**
   * Plain assignment with no range check, so any double, including NaN, is stored as given.
   */
  final void zzd(double value) {
    zzb = value;
  }
  final void zze(double value) {
    zze = value;
  }

  public double getLatitude() {
    return zzb;
  }

  public double getLongitude() {
    return zze;
  }
  static {
    zzf = new zzjc();
    zzfd.zzv(zzjc.class, zzf);
  }
}
