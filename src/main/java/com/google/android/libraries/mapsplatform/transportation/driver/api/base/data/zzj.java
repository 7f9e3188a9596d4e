/*
 * Stateless Guava Function, shared through the single instance in zza, that maps a task proto to a
 * TaskInfo using the TaskInfo builder; zzk does the reverse.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base.data;

import com.google.android.gms.internal.transportation_driver.zzalt;
import com.google.common.base.Function;

final class zzj implements Function {

  static final zzj zza = new zzj();

  private zzj() {
  }

  // Turns a task proto into a TaskInfo; a missing duration counts as zero.
  @Override
  public final Object apply(Object obj) {
    zzalt taskProto = (zzalt) obj;
    long durationSeconds = 0;
    if (taskProto.zzb()) {
      durationSeconds = taskProto.zzc().zzc();
    }
    // setTaskId throws NullPointerException if the proto's ID getter gives null. The duration is
    // always set, so build does not fail on a missing duration.
    TaskInfo.Builder builder = TaskInfo.builder();
    builder.setTaskId(taskProto.zza());
    builder.setTaskDurationSeconds(durationSeconds);
    return builder.build();
  }
}
