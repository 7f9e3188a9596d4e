package com.google.android.gms.internal.mapsuggestions;

import android.content.Context;

final class zzj implements zzm {
  private Context zza;
  private zzg zzb;

  private zzj() {
    throw null;
  }

  zzj(byte[] marker) {
  }

  @Override
  public final zzn zza() {
    zzjo.zza(zza, Context.class);
    zzjo.zza(zzb, zzg.class);
    return new zzk(zza, zzb, null);
  }

  @Override
  public final zzm zzb(zzg config) {
    this.zzb = config;
    return this;
  }

  @Override
  public final zzm zzc(Context context) {
    context.getClass();
    this.zza = context;
    return this;
  }
}
