/*
 * Record of two ints and the mask zzb, driven only by the zzb dispatch. Its field table ends with
 * the zziq.zza predicate, which admits 0 to 4. The static block registers the default zzg, which
 * also seeds the builder and the lazily created parser.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzir extends zzfd implements zzgk {
  private int zzb;
  private int zze;
  private int zzf;
  static final zzir zzg;
  private static volatile zzgq zzh;

  private zzir() {
  }

  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3:
        return new zzir();
      case 0:
        return ((byte) 1);
      case 2:
        Object[] objects = new Object[]{
            "",
            "",
            "",
            zziq.zza
        };
        String info = "";
        return zzfd.zzw(zzg, info, objects);
      case 4:
        return new zzip(null);
      case 5:
        return zzg;
      case 6:
        // A race on the first call can enter this branch in two threads; the re-check under the
        // lock ensures only one parser is stored.
        zzgq parser = zzh;
        if (parser == null) {
          synchronized (zzir.class) {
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
    zzg = new zzir();
    zzfd.zzv(zzir.class, zzg);
  }
}
