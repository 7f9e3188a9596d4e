/*
 * Sends delivery-task create and update requests to a service on an executor and returns each
 * result as a DeliveryTask future. The service reference is the only mutable state. Once zza
 * clears it, both methods return an already-failed future holding UnsupportedOperationException
 * instead of submitting work. Each public call first invokes a zzgj method, and any Error or
 * RuntimeException thrown on the caller's thread is reported through zzgb.zzb and rethrown.
 * Exceptions thrown inside the submitted work fail the returned future instead.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.delivery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.transportation_driver.zzakt;
import com.google.android.gms.internal.transportation_driver.zzakw;
import com.google.android.gms.internal.transportation_driver.zzatr;
import com.google.android.gms.internal.transportation_driver.zzea;
import com.google.android.gms.internal.transportation_driver.zzgb;
import com.google.android.gms.internal.transportation_driver.zzgj;
import com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.data.CreateDeliveryTaskRequest;
import com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.data.DeliveryTask;
import com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.data.UpdateDeliveryTaskRequest;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;

public final class DeliveryTaskManager {

  private final zzgj zzd;
  @Nullable
  private zzea zza;
  private final ListeningExecutorService zzb;
  private final String zzc;

  // Drops the service so later calls fail instead of reaching it.
  final void zza() {
    this.zza = null;
  }

  public DeliveryTaskManager(zzea deliveryService, ExecutorService executorService, String vehicleId, zzgj driverSettings) {
    this.zza = Preconditions.checkNotNull(deliveryService);
    // listeningDecorator wraps the executor so that submit returns a ListenableFuture.
    this.zzb = MoreExecutors.listeningDecorator(Preconditions.checkNotNull(executorService));
    this.zzc = vehicleId;
    this.zzd = driverSettings;
  }

  @NonNull
  public ListenableFuture<DeliveryTask> createTask(@NonNull CreateDeliveryTaskRequest createDeliveryTaskRequest) {
    // The service is read into a local before the check, so work already submitted still uses it
    // even if zza runs before that work executes.
    zzea deliveryService = this.zza;
    try {
      this.zzd.zzX();
      if (deliveryService != null) {
        return this.zzb.submit(() -> {
          String vehicleId = this.zzc;
          // The request is given this manager's vehicle ID. The service reply goes through
          // DeliveryTask.zzf to become the future's value.
          return DeliveryTask.zzf(deliveryService.zza(createDeliveryTaskRequest.getTaskId(), createDeliveryTaskRequest.zza(vehicleId)));
        });
      }
      return Futures.immediateFailedFuture(new UnsupportedOperationException("DeliveryTaskManager has been cleaned up."));
    } catch (Error | RuntimeException e) {
      zzgb.zzb(e);
      throw e;
    }
  }

  @NonNull
  public ListenableFuture<DeliveryTask> updateTask(@NonNull UpdateDeliveryTaskRequest updateDeliveryTaskRequest) {
    zzea deliveryService = this.zza;
    try {
      this.zzd.zzY();
      if (deliveryService != null) {
        return this.zzb.submit(() -> {
          zzakt updateBuilder = zzakw.zzl();
          // The task is named by combining the manager's vehicle ID with the request's task ID
          // through DeliveryTask.zzc.
          updateBuilder.zza(DeliveryTask.zzc(this.zzc, updateDeliveryTaskRequest.getTaskId()));
          updateBuilder.zzc(updateDeliveryTaskRequest.getTaskOutcome());
          // The outcome timestamp is converted by zzatr.zzc before being set on the update.
          updateBuilder.zzd(zzatr.zzc(updateDeliveryTaskRequest.getTaskOutcomeTimestamp()));
          return DeliveryTask.zzf(deliveryService.zzb((zzakw) updateBuilder.zzP()));
        });
      }
      return Futures.immediateFailedFuture(new UnsupportedOperationException("DeliveryTaskManager has been cleaned up."));
    } catch (Error | RuntimeException e) {
      zzgb.zzb(e);
      throw e;
    }
  }
}
