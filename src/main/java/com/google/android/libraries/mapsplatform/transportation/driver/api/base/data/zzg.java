/*
 * Immutable TaskInfo value with a task ID and a duration in seconds. toBuilder returns a zzf
 * filled with these values, so a changed copy can be built.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base.data;

final class zzg extends TaskInfo {

  /**
   * Non-null when built through zzf, which rejects a null ID. equals, hashCode and toString use it
   * without a null check.
   */
  private final String zza;
  private final long zzb;

  // The trailing array is not used.
  zzg(String taskId, long taskDurationSeconds, byte[] unused) {
    this.zza = taskId;
    this.zzb = taskDurationSeconds;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any TaskInfo with the same ID and duration matches, whatever its class.
    if (o instanceof TaskInfo) {
      TaskInfo taskInfo = (TaskInfo) o;
      if (this.zza.equals(taskInfo.getTaskId()) && this.zzb == taskInfo.getTaskDurationSeconds()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final long getTaskDurationSeconds() {
    return this.zzb;
  }

  @Override
  public final String getTaskId() {
    return this.zza;
  }

  @Override
  public final int hashCode() {
    int taskIdHash = (this.zza.hashCode() ^ 1000003) * 1000003;
    long duration = this.zzb;
    // The long duration folds its high 32 bits into its low 32 bits before the cast. For example,
    // a duration of 4294967296 (1L << 32) hashes the same as a duration of 1.
    return (int) (taskIdHash ^ (duration ^ (duration >>> 32)));
  }

  @Override
  public final Builder toBuilder() {
    return new zzf(this);
  }

  @Override
  public final String toString() {
    String taskId = this.zza;
    long duration = this.zzb;
    // The capacity is only a sizing hint. 38 is 16 for "TaskInfo{taskId=" plus 22 for ",
    // taskDurationSeconds=", and the final 1 is for "}".
    StringBuilder sb = new StringBuilder(taskId.length() + 38 + String.valueOf(duration).length() + 1);
    sb.append("TaskInfo{taskId=");
    sb.append(taskId);
    sb.append(", taskDurationSeconds=");
    sb.append(duration);
    sb.append("}");
    return sb.toString();
  }

}
