/*
 * Record of one int zze plus the mask zzb, with no behavior beyond the zzb dispatch. Its field
 * table pairs entries with the zzih.zza predicate, and the static block registers the default zzf.
 * The parser is built from zzf only on first request.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzij extends zzfd implements zzgk {
  private int zzb;
  private int zze;
  static final zzij zzf;
  private static volatile zzgq zzg;

  private zzij() {
  }

  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3:
        return new zzij();
      case 0:
        return ((byte) 1);
      case 2:
        Object[] objects = new Object[]{
            "",
            "",
            zzih.zza
        };
        String info = "";
        return zzfd.zzw(zzf, info, objects);
      case 4:
        return new zzii(null);
      case 5:
        return zzf;
      case 6:
        // The volatile field is read once into a local, and the second check under the class lock
        // keeps racing first callers from making two parsers.
        zzgq parser = zzg;
        if (parser == null) {
          synchronized (zzij.class) {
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
    zzf = new zzij();
    zzfd.zzv(zzij.class, zzf);
  }
}
