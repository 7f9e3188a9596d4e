/*
 * Record that nests six other records (zzim, zzij, zzir, zziy, zziv, zzja) plus a string, tracked
 * by the mask zzb. Only the zzja slot has a writer here; it is reached through the zzin builder
 * that zzc returns. The zzb dispatch around the registered default zzl works as in the sibling
 * records.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzio extends zzfd implements zzgk {
  private int zzb;
  private zzim zze;
  private zzij zzf;
  private zzir zzg;
  private zziy zzh;
  private zziv zzi;
  private zzja zzj;
  private String zzk = "";
  static final zzio zzl;
  private static volatile zzgq zzm;

  private zzio() {
  }

  public static zzin zzc() {
    return (zzin) zzl.zzr();
  }

  final void zzd(zzja request) {
    // A null request throws NullPointerException before zzj or the mask is touched.
    request.getClass();
    zzj = request;
    // The zzja slot owns bit 5, so setting it on a fresh record leaves zzb at 32.
    zzb = zzb | 1 << 5;
  }
  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3:
        return new zzio();
      case 0:
        return ((byte) 1);
      case 2:
        Object[] objects = new Object[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        };
        String info = "";
        return zzfd.zzw(zzl, info, objects);
      case 4:
        return new zzin(null);
      case 5:
        return zzl;
      case 6:
        zzgq parser = zzm;
        if (parser == null) {
          synchronized (zzio.class) {
            parser = zzm;
            if (parser == null) {
              zzm = parser = new zzez(zzl);
            }
          }
        }
        return parser;
      default:
        return null;
    }
  }
  static {
    zzl = new zzio();
    zzfd.zzv(zzio.class, zzl);
  }
}
