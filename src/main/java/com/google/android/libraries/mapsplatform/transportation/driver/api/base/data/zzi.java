/*
 * Immutable VehicleStop holding a task list, a waypoint and a stop state. equals and hashCode
 * cover all three fields. toBuilder returns a zzh filled with these values, so a changed copy can
 * be built.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base.data;

import com.google.android.libraries.navigation.Waypoint;
import com.google.common.collect.ImmutableList;

final class zzi extends VehicleStop {

  /**
   * This field and zzb are non-null when built by zzh, which checks both before calling this
   * constructor. equals, hashCode and toString use them without null checks.
   */
  private final ImmutableList zza;
  private final Waypoint zzb;
  private final int zzc;

  // The trailing array is not used.
  zzi(ImmutableList taskInfoList, Waypoint waypoint, int vehicleStopState, byte[] unused) {
    this.zza = taskInfoList;
    this.zzb = waypoint;
    this.zzc = vehicleStopState;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VehicleStop) {
      VehicleStop vehicleStop = (VehicleStop) o;
      // Any VehicleStop matches if its task list is equal element by element and in order, its
      // waypoint is equal under Waypoint.equals, and its state is the same number.
      if (this.zza.equals(vehicleStop.getTaskInfoList()) && this.zzb.equals(vehicleStop.getWaypoint()) && this.zzc == vehicleStop.getVehicleStopState()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final ImmutableList<TaskInfo> getTaskInfoList() {
    return this.zza;
  }

  @Override
  @VehicleStop.VehicleStopState
  public final int getVehicleStopState() {
    return this.zzc;
  }

  @Override
  public final Waypoint getWaypoint() {
    return this.zzb;
  }

  @Override
  public final int hashCode() {
    // Each step XORs in the next field's hash and then multiplies by 1000003. With list hash 1,
    // waypoint hash 2 and state 3, this gives ((1 ^ 1000003) * 1000003 ^ 2) * 1000003 ^ 3, with
    // int overflow wrapping.
    return (((this.zza.hashCode() ^ 1000003) * 1000003) ^ this.zzb.hashCode()) * 1000003 ^ this.zzc;
  }

  @Override
  public final VehicleStop.Builder toBuilder() {
    return new zzh(this);
  }

  @Override
  public final String toString() {
    Waypoint waypoint = this.zzb;
    String taskInfoListText = String.valueOf(this.zza);
    String waypointText = String.valueOf(waypoint);
    int stopState = this.zzc;
    // 36 is "VehicleStop{taskInfoList=" (25) plus ", waypoint=" (11). 19 is ", vehicleStopState=",
    // and the final 1 is for "}".
    StringBuilder sb = new StringBuilder(taskInfoListText.length() + 36 + waypointText.length() + 19 + String.valueOf(stopState).length() + 1);
    sb.append("VehicleStop{taskInfoList=");
    sb.append(taskInfoListText);
    sb.append(", waypoint=");
    sb.append(waypointText);
    sb.append(", vehicleStopState=");
    sb.append(stopState);
    sb.append("}");
    return sb.toString();
  }

}
