/*
 * Record holding an int zze, a nested zzhg and the mask zzb, driven only by the zzb dispatch. Its
 * field table places the zzil.zza predicate after the leading entries. The static block registers
 * the default zzg, and one parser built from it is created lazily under the class lock.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzim extends zzfd implements zzgk {
  private int zzb;
  private int zze;
  private zzhg zzf;
  static final zzim zzg;
  private static volatile zzgq zzh;

  private zzim() {
  }

  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3:
        return new zzim();
      case 0:
        return ((byte) 1);
      case 2:
        Object[] objects = new Object[]{
            "",
            "",
            zzil.zza,
            ""
        };
        String info = "";
        return zzfd.zzw(zzg, info, objects);
      case 4:
        return new zzik(null);
      case 5:
        return zzg;
      case 6:
        // The local copy avoids a second volatile read; it is re-read inside the lock before a
        // zzez is created.
        zzgq parser = zzh;
        if (parser == null) {
          synchronized (zzim.class) {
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
    zzg = new zzim();
    zzfd.zzv(zzim.class, zzg);
  }
}
