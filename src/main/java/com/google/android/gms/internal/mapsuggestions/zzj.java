/*
 * Builder that collects a Context and an ApiConfig and builds a SuggestionsComponent as a zzk.
 * withContext rejects null at once. A missing or null config is caught only by build, whose Dagger
 * checks throw IllegalStateException naming the absent type.
 */
package com.google.android.gms.internal.mapsuggestions;

import android.content.Context;

import dagger.internal.Preconditions;

final class zzj implements ClientBuilder {
  private Context zza;
  private ApiConfig zzb;

  private zzj() {
    throw null;
  }

  zzj(byte[] marker) {
  }

  @Override
  public final SuggestionsComponent build() {
    Preconditions.checkBuilderRequirement(zza, Context.class);
    Preconditions.checkBuilderRequirement(zzb, ApiConfig.class);
    // Both requirements are checked above, so zzk always receives a non-null context and config.
    return new zzk(zza, zzb, null);
  }

  @Override
  public final ClientBuilder withConfig(ApiConfig config) {
    this.zzb = config;
    return this;
  }

  @Override
  public final ClientBuilder withContext(Context context) {
    context.getClass();
    this.zza = context;
    return this;
  }
}
