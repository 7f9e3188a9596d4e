/*
 * Record of two ints and the mask zzb, driven only by the zzb dispatch. Its field table pairs one
 * entry with zziu.zza, which admits 0 to 2, and another with zzit.zza, which admits 0 to 4. The
 * static block registers the default zzg used by the builder and the parser.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zziv extends zzfd implements zzgk {
  private int zzb;
  private int zze;
  private int zzf;
  static final zziv zzg;
  private static volatile zzgq zzh;

  private zziv() {
  }

  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3:
        return new zziv();
      case 0:
        return ((byte) 1);
      case 2:
        Object[] objects = new Object[]{
            "",
            "",
            zziu.zza,
            "",
            zzit.zza
        };
        String info = "";
        return zzfd.zzw(zzg, info, objects);
      case 4:
        return new zzis(null);
      case 5:
        return zzg;
      case 6:
        // The local read plus the locked re-read give one shared zzez even when several threads
        // ask at once.
        zzgq parser = zzh;
        if (parser == null) {
          synchronized (zziv.class) {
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
    zzg = new zziv();
    zzfd.zzv(zziv.class, zzg);
  }
}
