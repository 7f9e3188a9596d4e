/*
 * Record of four ints, four strings and a nested zzhy. Its only behavior is the zzb dispatch,
 * which the zzfd base calls with an operation code. The static block creates and registers the
 * shared default zzo. The dispatch returns that default, builds its field table from it, or hands
 * it to a parser that is created only once.
 */
package com.google.android.gms.internal.mapsuggestions;

public final class zzid extends zzfd implements zzgk {
  private int zzb;
  private int zzg;
  private int zzh;
  private int zzi;
  private int zzj;
  private int zzl;
  private zzhy zzm;
  private String zze = "";
  private String zzf = "";
  private String zzk = "";
  private String zzn = "";
  static final zzid zzo;
  private static volatile zzgq zzp;

  private zzid() {
  }

  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    // Codes are shifted to zero-based cases: code 4 yields a fresh instance and code 7 the parser,
    // while code 2 or any code outside 1 to 7 falls to default and returns null.
    switch (method - 1) {
      case 3:
        return new zzid();
      case 0:
        return ((byte) 1);
      case 2:
        Object[] objects = new Object[]{
            "",
            "",
            "",
            "",
            zzia.zza,
            "",
            zzic.zza,
            "",
            "",
            "",
            "",
            zzib.zza,
            "",
            ""
        };
        String info = "";
        return zzfd.zzw(zzo, info, objects);
      case 4:
        return new zzhz(null);
      case 5:
        return zzo;
      case 6:
        zzgq parser = zzp;
        if (parser == null) {
          synchronized (zzid.class) {
            parser = zzp;
            if (parser == null) {
              zzp = parser = new zzez(zzo);
            }
          }
        }
        return parser;
      default:
        return null;
    }
  }
  static {
    zzo = new zzid();
    zzfd.zzv(zzid.class, zzo);
  }
}
