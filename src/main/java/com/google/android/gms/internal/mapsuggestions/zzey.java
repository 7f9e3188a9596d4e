package com.google.android.gms.internal.mapsuggestions;

/** Base of the builders: setters write into the message {@link #zza} that {@link #zzj} hands out. */
public abstract class zzey<M extends zzfd> implements zzgk {
  protected M zza;

  @SuppressWarnings("unchecked")
  protected zzey(M defaultInstance) {
    this.zza = (M) defaultInstance.zzb(4, null, null);
  }

  /** Called before each write; a message is built once, so the instance is written in place. */
  protected final void zze() {
  }

  public final M zzj() {
    return zza;
  }
}
