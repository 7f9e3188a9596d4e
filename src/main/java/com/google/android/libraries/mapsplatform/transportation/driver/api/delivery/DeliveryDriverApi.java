/*
 * Process-wide single instance of the delivery driver API. createInstance builds a set of
 * components from a DriverContext under the class lock and stores the result; clearInstance tears
 * the managers down and clears the field so a new instance can be created. The static entry points
 * pass a zzgj method reference through zzg, which runs it on the live instance's settings or
 * queues it when no instance exists. The instance getters call their settings method directly.
 * Each public method reports any Error or RuntimeException through zzgb.zzb and rethrows it.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.delivery;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.transportation_driver.zzapr;
import com.google.android.gms.internal.transportation_driver.zzaps;
import com.google.android.gms.internal.transportation_driver.zzayq;
import com.google.android.gms.internal.transportation_driver.zzayw;
import com.google.android.gms.internal.transportation_driver.zzayz;
import com.google.android.gms.internal.transportation_driver.zzazg;
import com.google.android.gms.internal.transportation_driver.zzazw;
import com.google.android.gms.internal.transportation_driver.zzck;
import com.google.android.gms.internal.transportation_driver.zzcy;
import com.google.android.gms.internal.transportation_driver.zzdt;
import com.google.android.gms.internal.transportation_driver.zzdu;
import com.google.android.gms.internal.transportation_driver.zzdv;
import com.google.android.gms.internal.transportation_driver.zzdx;
import com.google.android.gms.internal.transportation_driver.zzgb;
import com.google.android.gms.internal.transportation_driver.zzgj;
import com.google.android.gms.internal.transportation_driver.zzhj;
import com.google.android.gms.internal.transportation_driver.zzkd;
import com.google.android.gms.internal.transportation_driver.zzry;
import com.google.android.libraries.mapsplatform.transportation.driver.api.base.DriverApi;
import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.DriverContext;
import com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.vehiclereporter.DeliveryVehicleReporter;
import com.google.android.libraries.mapsplatform.transportation.driver.internal.gnss.zzm;
import com.google.android.libraries.mapsplatform.transportation.driver.internal.gnss.zzn;
import com.google.android.libraries.mapsplatform.transportation.driver.internal.gnss.zzo;
import com.google.android.libraries.mapsplatform.transportation.driver.internal.route.zzd;
import com.google.android.libraries.mapsplatform.transportation.driver.internal.route.zze;
import com.google.common.base.Preconditions;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class DeliveryDriverApi extends DriverApi {

  /**
   * volatile so that getInstance and zzg, which read it without the lock, see the instance
   * published inside createInstance's synchronized block.
   */
  @Nullable
  private static volatile DeliveryDriverApi zzf;
  private final DeliveryVehicleManager zzg;
  private final DeliveryTaskManager zzh;
  private final zzdx zzj;
  private final DeliveryVehicleReporter zzi;

  DeliveryDriverApi(DeliveryVehicleManager deliveryVehicleManager, DeliveryTaskManager deliveryTaskManager, zzdx locationScheduler, DeliveryVehicleReporter deliveryVehicleReporter, Context context, @Nullable zzcy driverCredentials, zzgj driverSettings, @Nullable zzry clientInfo) {
    super(driverCredentials, context, driverSettings, clientInfo);
    this.zzg = deliveryVehicleManager;
    this.zzh = deliveryTaskManager;
    this.zzj = locationScheduler;
    this.zzi = deliveryVehicleReporter;
  }

  /**
   * Synchronized on the class, the same lock createInstance takes, so creation and teardown cannot
   * interleave.
   */
  public static synchronized void clearInstance() {
    try {
      // The callback is offered before the null check, so with no instance it is queued rather
      // than run.
      zzg(zzgj::zzN);
      if (zzf != null) {
        DeliveryDriverApi deliveryDriverApi = zzf;
        // Clearing the task manager makes its later createTask and updateTask return failed
        // futures. The field is cleared only after every step returns, so if any step throws, the
        // instance stays set and the error is reported and rethrown.
        deliveryDriverApi.zzh.zza();
        deliveryDriverApi.zzg.zza();
        zzhj.zza();
        deliveryDriverApi.zzb();
        zzf = null;
      }
    } catch (Error | RuntimeException e) {
      zzgb.zzb(e);
      throw e;
    }
  }

  @NonNull
  public static DeliveryDriverApi createInstance(@NonNull DriverContext context) {
    try {
      // Runs outside the lock; with no instance yet, this callback is queued.
      zzg(zzgj::zzL);
      synchronized (DeliveryDriverApi.class) {
        // Calling createInstance twice without clearInstance in between throws here. A null
        // context is checked after this and gives a NullPointerException.
        if (zzf != null) {
          throw new IllegalStateException("DeliveryDriverApi already exists.");
        }
        Preconditions.checkNotNull(context);
        zzkd.zza(context.getApplication());
        zzdu componentsBuilder = zzdt.zza();
        componentsBuilder.zzd(context);
        // Each instance gets a new single-thread executor.
        componentsBuilder.zzb(Executors.newSingleThreadExecutor());
        // Passes "driver_delivery" only when zzazw.zza() is true, and null otherwise.
        componentsBuilder.zzc(zzazw.zza() ? "driver_delivery" : null);
        zzdv components = componentsBuilder.zza();
        zzf = new DeliveryDriverApi(components.zzc(), components.zzb(), components.zze(), components.zzd(),
            context.getApplication(), components.zzg(), components.zzf(), components.zzh());
        return zzf;
      }
    } catch (Error | RuntimeException e) {
      zzgb.zzb(e);
      throw e;
    }
  }

  @NonNull
  public static String getDriverSdkVersion() {
    try {
      zzg(zzgj::zzR);
      return "6.2.0";
    } catch (Error | RuntimeException e) {
      zzgb.zzb(e);
      throw e;
    }
  }

  @Nullable
  public static DeliveryDriverApi getInstance() {
    try {
      zzg(zzgj::zzM);
      // Null before the first createInstance and after clearInstance.
      return zzf;
    } catch (Error | RuntimeException e) {
      zzgb.zzb(e);
      throw e;
    }
  }

  // Runs the callback against the current instance, or queues it until an instance exists.
  private static void zzg(com.google.android.libraries.mapsplatform.transportation.driver.api.base.zzg callback) {
    // The field is read once into a local, so the null check and the call use the same instance
    // even if clearInstance runs at the same time.
    DeliveryDriverApi instance = zzf;
    if (instance == null) {
      DriverApi.zza.add(callback);
      return;
    }
    callback.zza(instance.zzb);
  }

  // Sets up the location scheduler, the optional GNSS sensor and route reporting.
  @Override
  protected final void zza(@NonNull WeakReference weakReference) {
    // The referenced context may already be gone. In that case only the scheduler call with
    // zzazg.zza() and the route setup run, and the settings and sensor steps are skipped.
    Context context = (Context) weakReference.get();
    zzck scheduler = this.zzj;
    // Passes zzazg.zza() to the scheduler with milliseconds as its unit.
    scheduler.zzh(zzazg.zza(), TimeUnit.MILLISECONDS);
    if (context != null) {
      boolean navigationEnabled = zzayz.zzb();
      boolean locationSensorEnabled = zzayw.zzc();
      zzgj driverSettings = this.zzb;
      // Both flags are written to the settings even when both are false.
      driverSettings.zzam(navigationEnabled);
      driverSettings.zzal(locationSensorEnabled);
      // The sensor configuration is built if either flag is true. For example, navigation false
      // and sensor true still builds it, with zzd(false) and zze(true).
      if (navigationEnabled || locationSensorEnabled) {
        zzm configBuilder = zzn.zzf();
        zzapr snappedBuilder = zzaps.zze();
        snappedBuilder.zzb(zzayz.zza().zzc());
        configBuilder.zza((zzaps) snappedBuilder.zzP());
        configBuilder.zzd(navigationEnabled);
        configBuilder.zzb(zzayw.zzb());
        // The value from zzayw.zza() is narrowed to float.
        configBuilder.zzc((float) zzayw.zza());
        configBuilder.zze(locationSensorEnabled);
        // If zzc returns null, the field is set to null and zzw is not called.
        zzo gnssSensor = zzc(context, (zzn) configBuilder.zzP());
        this.zzd = gnssSensor;
        if (gnssSensor != null) {
          scheduler.zzw(gnssSensor.zzb());
        }
      }
    }
    // The route settings do not depend on the context, so they are applied even when the weak
    // reference was cleared.
    if (zzayq.zzb()) {
      zzd routeBuilder = zze.zzd();
      routeBuilder.zza(zzayq.zza());
      routeBuilder.zzb(zzayq.zzc());
      routeBuilder.zzc(zzayq.zzd());
      scheduler.zza(routeBuilder.zzd());
    }
  }

  @NonNull
  public DeliveryTaskManager getDeliveryTaskManager() {
    try {
      // Returns the manager built at creation. After clearInstance it is still the same object,
      // but its service has been dropped.
      this.zzb.zzO();
      return this.zzh;
    } catch (Error | RuntimeException e) {
      zzgb.zzb(e);
      throw e;
    }
  }

  @NonNull
  public DeliveryVehicleManager getDeliveryVehicleManager() {
    try {
      this.zzb.zzP();
      return this.zzg;
    } catch (Error | RuntimeException e) {
      zzgb.zzb(e);
      throw e;
    }
  }

  @NonNull
  public DeliveryVehicleReporter getDeliveryVehicleReporter() {
    try {
      this.zzb.zzQ();
      return this.zzi;
    } catch (Error | RuntimeException e) {
      zzgb.zzb(e);
      throw e;
    }
  }
}
