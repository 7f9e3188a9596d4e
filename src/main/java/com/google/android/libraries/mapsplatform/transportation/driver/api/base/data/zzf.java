/*
 * Collects a task ID and a duration, then builds a zzg only when both were given.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base.data;

import java.util.Objects;

final class zzf extends TaskInfo.Builder {
  private String zza;
  private long zzb;
  // Set to 1 once the task duration has been given.
  private byte zzc;

  zzf() {
  }

  @Override
  public final TaskInfo.Builder setTaskDurationSeconds(long seconds) {
    this.zzb = seconds;
    this.zzc = 1;
    return this;
  }

  @Override
  public final TaskInfo.Builder setTaskId(String id) {
    Objects.requireNonNull(id, "Null taskId");
    this.zza = id;
    return this;
  }

  @Override
  final TaskInfo zza() {
    // A duration of 0 is a valid value, which is why a separate flag, not the duration itself,
    // records that it was set.
    if (this.zzc == 1 && this.zza != null) {
      return new zzg(this.zza, this.zzb, null);
    }
    StringBuilder sb = new StringBuilder();
    if (this.zza == null) {
      sb.append(" taskId");
    }
    // With neither value set, the message reads "Missing required properties: taskId
    // taskDurationSeconds".
    if (this.zzc == 0) {
      sb.append(" taskDurationSeconds");
    }
    throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
  }

  /**
   * Copying from an existing TaskInfo marks the duration as given, so zza can build again straight
   * away.
   */
  zzf(TaskInfo taskInfo) {
    this.zza = taskInfo.getTaskId();
    this.zzb = taskInfo.getTaskDurationSeconds();
    this.zzc = 1;
  }
}
