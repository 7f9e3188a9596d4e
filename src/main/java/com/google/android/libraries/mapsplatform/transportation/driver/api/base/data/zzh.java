/*
 * Collects a task list, a waypoint and a stop state. It builds a zzi only when all three were
 * given; otherwise it throws with the names of the ones missing.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base.data;

import com.google.android.libraries.navigation.Waypoint;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

final class zzh extends VehicleStop.Builder {
  private ImmutableList zza;
  private Waypoint zzb;
  private int zzc;
  // Set to 1 once the stop state has been given.
  private byte zzd;

  zzh() {
  }

  @Override
  public final VehicleStop.Builder setTaskInfoList(List<TaskInfo> list) {
    // ImmutableList.copyOf takes a snapshot, so later changes to the caller's list do not reach
    // the built stop. It throws NullPointerException on a null list or a null element.
    this.zza = ImmutableList.copyOf(list);
    return this;
  }

  @Override
  public final VehicleStop.Builder setVehicleStopState(int stopState) {
    this.zzc = stopState;
    this.zzd = 1;
    return this;
  }

  @Override
  public final VehicleStop.Builder setWaypoint(Waypoint waypoint) {
    Objects.requireNonNull(waypoint, "Null waypoint");
    this.zzb = waypoint;
    return this;
  }

  @Override
  final VehicleStop zza() {
    // The state is an int where 0 can be a real value, so zzd, not zzc, records that the state was
    // set.
    if (this.zzd == 1 && this.zza != null && this.zzb != null) {
      return new zzi(this.zza, this.zzb, this.zzc, null);
    }
    // With only a waypoint given, the message reads "Missing required properties: taskInfoList
    // vehicleStopState".
    StringBuilder sb = new StringBuilder();
    if (this.zza == null) {
      sb.append(" taskInfoList");
    }
    if (this.zzb == null) {
      sb.append(" waypoint");
    }
    if (this.zzd == 0) {
      sb.append(" vehicleStopState");
    }
    throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
  }

  /**
   * Used by zzi.toBuilder. It marks the state as set, so zza can build again at once.
   */
  zzh(VehicleStop vehicleStop) {
    this.zza = vehicleStop.getTaskInfoList();
    this.zzb = vehicleStop.getWaypoint();
    this.zzc = vehicleStop.getVehicleStopState();
    this.zzd = 1;
  }
}
