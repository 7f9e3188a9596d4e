/*
 * Record of two strings, two ints and a double, each flagged by its own bit in the mask zzb. zzc
 * hands out a zzif builder whose setters reach the package-private writers here. zzb dispatches
 * like the other records around the registered default zzj.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzig extends zzfd implements zzgk {
  private int zzb;
  private double zzi;
  private String zzf = "";
  private String zzg = "";
  private int zzh;
  private int zze;
  static final zzig zzj;
  private static volatile zzgq zzk;

  private zzig() {
  }

  public static zzif zzc() {
    return (zzif) zzj.zzr();
  }

  final void zzD(int type) {
    // Stores one less than the argument, so type 3 is kept as 2; bit 0 of zzb marks it set.
    zze = type - 1;
    zzb = zzb | 1;
  }
  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3:
        return new zzig();
      case 0:
        return ((byte) 1);
      case 2:
        Object[] objects = new Object[]{
            "",
            "",
            zzie.zza,
            "",
            "",
            "",
            ""
        };
        String info = "";
        return zzfd.zzw(zzj, info, objects);
      case 4:
        return new zzif(null);
      case 5:
        return zzj;
      case 6:
        zzgq parser = zzk;
        if (parser == null) {
          synchronized (zzig.class) {
            parser = zzk;
            if (parser == null) {
              zzk = parser = new zzez(zzj);
            }
          }
        }
        return parser;
      default:
        return null;
    }
  }
  final void zzd(String value) {
    // A null value throws NullPointerException here, before the mask or the field changes, so the
    // record is left untouched.
    value.getClass();
    zzb = zzb | 1 << 1;
    zzf = value;
  }
  final void zzB(double value) {
    // Each writer owns one bit: zzD bit 0, zzd bit 1, zze bit 2, zzf bit 3 and zzB bit 4; after
    // zzd and zzB, zzb is 2 | 16 = 18.
    zzb = zzb | 1 << 4;
    zzi = value;
  }
  final void zzf(int value) {
    zzb = zzb | 1 << 3;
    zzh = value;
  }
  final void zze(String value) {
    zzb = zzb | 1 << 2;
    zzg = value;
  }
  static {
    zzj = new zzig();
    zzfd.zzv(zzig.class, zzj);
  }
}
