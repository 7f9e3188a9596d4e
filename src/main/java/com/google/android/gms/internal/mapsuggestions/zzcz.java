/*
 * Request message with a parent string and an edit proposal; zza() returns a zzcy builder holding
 * a fresh instance, and the static block registers the default instance with zzfd.
 */
package com.google.android.gms.internal.mapsuggestions;

/** The request that creates an edit proposal under a parent ("projects/<number>"). */
public final class zzcz extends zzfd implements zzgk {
  private String zzb = "";
  private zzdf zze;
  static final zzcz zzz;

  private zzcz() {
  }

  public static zzcy zza() {
    return (zzcy) zzz.zzr();
  }

  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    // Cases are method minus one: 4 gives a new instance, 1 the initialized flag, 5 a builder, 6
    // the default; others give null.
    switch (method - 1) {
      case 3:
        return new zzcz();
      case 0:
        return ((byte) 1);
      case 4:
        return new zzcy(null);
      case 5:
        return zzz;
      default:
        return null;
    }
  }

  final void zzc(String parent) {
    parent.getClass();
    zzb = parent;
  }

  final void zzd(zzdf proposal) {
    proposal.getClass();
    zze = proposal;
  }

  public String getParent() {
    return zzb;
  }

  public zzdf getEditProposal() {
    return zze;
  }
  static {
    zzz = new zzcz();
    zzfd.zzv(zzcz.class, zzz);
  }
}
