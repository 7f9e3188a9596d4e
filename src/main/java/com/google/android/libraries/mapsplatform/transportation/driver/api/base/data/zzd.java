/*
 * Immutable AuthTokenContext value that holds an optional vehicle ID, task ID and task-ID list.
 * equals and hashCode cover all three fields, and a null field matches only a null field.
 * toBuilder hands the instance to zzc.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base.data;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

final class zzd extends AuthTokenContext {

  @Nullable
  private final String zza;
  @Nullable
  private final String zzb;
  @Nullable
  private final ImmutableList zzc;

  // The trailing array is not used.
  zzd(String vehicleId, String taskId, ImmutableList taskIds, byte[] unused) {
    this.zza = vehicleId;
    this.zzb = taskId;
    this.zzc = taskIds;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison accepts any AuthTokenContext and reads the other side through its getters, so
    // another subclass with the same three values counts as equal.
    if (o instanceof AuthTokenContext) {
      AuthTokenContext that = (AuthTokenContext) o;
      String vehicleId = this.zza;
      if (vehicleId == null ? that.getVehicleId() == null : vehicleId.equals(that.getVehicleId())) {
        String taskId = this.zzb;
        if (taskId == null ? that.getTaskId() == null : taskId.equals(that.getTaskId())) {
          ImmutableList taskIds = this.zzc;
          if (taskIds == null ? that.zza() == null : taskIds.equals(that.zza())) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  @Nullable
  public final String getTaskId() {
    return this.zzb;
  }

  @Override
  @Nullable
  public final String getVehicleId() {
    return this.zza;
  }

  @Override
  public final int hashCode() {
    String vehicleId = this.zza;
    // A null field adds 0 to the hash.
    int vehicleIdHash = vehicleId == null ? 0 : vehicleId.hashCode();
    String taskId = this.zzb;
    int taskIdHash = taskId != null ? taskId.hashCode() : 0;
    ImmutableList taskIds = this.zzc;
    // Each step XORs in the next hash and then multiplies by 1000003, with int overflow wrapping.
    // With all fields null the result is ((0 ^ 1000003) * 1000003 ^ 0) * 1000003 ^ 0.
    return ((((vehicleIdHash ^ 1000003) * 1000003) ^ taskIdHash) * 1000003) ^ (taskIds != null ? taskIds.hashCode() : 0);
  }

  @Override
  public final Builder toBuilder() {
    return new zzc(this);
  }

  @Override
  public final String toString() {
    // String.valueOf writes a null list as "null". Concatenation does the same for null IDs, so
    // toString never throws.
    String taskIdsText = String.valueOf(this.zzc);
    String vehicleId = this.zza;
    String taskId = this.zzb;
    return "AuthTokenContext{vehicleId=" + vehicleId + ", taskId=" + taskId + ", taskIds=" + taskIdsText + "}";
  }

  @Override
  @Nullable
  public final ImmutableList zza() {
    return this.zzc;
  }
}
