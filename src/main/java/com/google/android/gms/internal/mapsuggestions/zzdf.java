/*
 * Proposal message holding a location and an int type; zza() returns a zzde builder over a fresh
 * instance.
 */
package com.google.android.gms.internal.mapsuggestions;

/** An edit proposal: the location it proposes and the kind of edit. */
public final class zzdf extends zzfd implements zzgk {
  /**
   * Null until set, so encodeProposal writes no field 1 then.
   */
  private zzdh zzb;
  /**
   * Defaults to 0 and is always encoded.
   */
  private int zze;
  static final zzdf zzz;

  private zzdf() {
  }

  public static zzde zza() {
    return (zzde) zzz.zzr();
  }

  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3:
        return new zzdf();
      case 0:
        return ((byte) 1);
      case 4:
        return new zzde(null);
      case 5:
        return zzz;
      default:
        return null;
    }
  }

  final void zzc(zzdh location) {
    // getClass() throws NullPointerException for a null location.
    location.getClass();
    zzb = location;
  }

  final void zzd(int type) {
    zze = type;
  }

  public zzdh getLocation() {
    return zzb;
  }

  public int getType() {
    return zze;
  }
  static {
    zzz = new zzdf();
    zzfd.zzv(zzdf.class, zzz);
  }
}
