/*
 * Record of one int zze and the mask zzb, driven only by the zzb dispatch. Its field table ends
 * with the zzix.zza predicate, which admits 0 to 3. The static block registers the default zzf,
 * and one parser built from it is created lazily.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zziy extends zzfd implements zzgk {
  private int zzb;
  private int zze;
  static final zziy zzf;
  private static volatile zzgq zzg;

  private zziy() {
  }

  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3:
        return new zziy();
      case 0:
        return ((byte) 1);
      case 2:
        Object[] objects = new Object[]{
            "",
            "",
            zzix.zza
        };
        String info = "";
        return zzfd.zzw(zzf, info, objects);
      case 4:
        return new zziw(null);
      case 5:
        return zzf;
      case 6:
        // Checked once without the lock and again under it, so at most one zzez is ever stored.
        zzgq parser = zzg;
        if (parser == null) {
          synchronized (zziy.class) {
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
  static {
    zzf = new zziy();
    zzfd.zzv(zziy.class, zzf);
  }
}
