/*
 * Record nesting a zzid and a zzig under the mask zzb. zzc hands out a zziz builder whose setter
 * reaches zzd, the only writer shown. The zzb dispatch and the registered default zzg work as in
 * the sibling records.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzja extends zzfd implements zzgk {
  private int zzb;
  private zzid zze;
  private zzig zzf;
  static final zzja zzg;
  private static volatile zzgq zzh;

  private zzja() {
  }

  public static zziz zzc() {
    return (zziz) zzg.zzr();
  }

  final void zzd(zzig info) {
    // A null argument throws NullPointerException before zzf or the mask changes.
    info.getClass();
    zzf = info;
    // The zzig slot owns bit 1, so a fresh record ends with zzb equal to 2.
    zzb = zzb | 1 << 1;
  }
  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3:
        return new zzja();
      case 0:
        return ((byte) 1);
      case 2:
        Object[] objects = new Object[]{
            "",
            "",
            ""
        };
        String info = "";
        return zzfd.zzw(zzg, info, objects);
      case 4:
        return new zziz(null);
      case 5:
        return zzg;
      case 6:
        zzgq parser = zzh;
        if (parser == null) {
          synchronized (zzja.class) {
            parser = zzh;
            if (parser == null) {
              zzh = parser = new zzez(zzg);
            }
          }
        }
        return parser;
      default:
        return null;
    }
  }
  static {
    zzg = new zzja();
    zzfd.zzv(zzja.class, zzg);
  }
}
