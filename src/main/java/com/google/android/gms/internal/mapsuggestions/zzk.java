package com.google.android.gms.internal.mapsuggestions;

import android.content.Context;
import android.util.Log;

import javax.inject.Provider;

/** The suggestions component built by {@link zzj}: the gRPC service client and the usage logger. */
final class zzk implements SuggestionsComponent {
  private final Context zza;
  private final ApiConfig zzb;
  // The scoped provider builds the service stub itself; the delegate is not read.
  private final Provider<Object> zzc = DoubleCheckProvider.provider(() -> null);

  zzk(Context context, ApiConfig config, byte[] marker) {
    this.zza = context;
    this.zzb = config;
  }

  @Override
  public EditProposalService getSuggestionsService() {
    return new GrpcSuggestionsClient(zzb, (VehicleLocationBuilderImpl) zzc.get());
  }

  @Override
  public SuggestionsLogger getLogger() {
    return new SuggestionsLogger(zzb, info -> Log.d("GeocodingSuggestion", "usage event " + info));
  }
}
