/*
 * Stand-in for the Driver SDK's DriverApi base (Fleet Engine driver SDK, not served by Maven
 * Central; README.md: Stand-ins): the members the project's DeliveryDriverApi calls. Settings calls made
 * before an instance exists wait in zza and run when one is built; the subclass's setup (zza) runs
 * on the main thread once construction is done.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.transportation_driver.zzcy;
import com.google.android.gms.internal.transportation_driver.zzgj;
import com.google.android.gms.internal.transportation_driver.zzry;
import com.google.android.libraries.mapsplatform.transportation.driver.internal.gnss.zzn;
import com.google.android.libraries.mapsplatform.transportation.driver.internal.gnss.zzo;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class DriverApi {

  public static final Queue<zzg> zza = new ConcurrentLinkedQueue<>();
  protected final zzgj zzb;
  @Nullable
  protected zzo zzd;

  protected DriverApi(@Nullable zzcy driverCredentials, Context context, zzgj driverSettings, @Nullable zzry clientInfo) {
    this.zzb = driverSettings;
    for (zzg callback; (callback = zza.poll()) != null; ) {
      callback.zza(driverSettings);
    }
    WeakReference<Context> contextReference = new WeakReference<>(context);
    new Handler(Looper.getMainLooper()).post(() -> zza(contextReference));
  }

  protected abstract void zza(WeakReference weakReference);

  // No raw GNSS sensor without the closed SDK: callers take null as "none".
  @Nullable
  protected final zzo zzc(Context context, zzn config) {
    return null;
  }

  protected final void zzb() {
    this.zzd = null;
  }
}
