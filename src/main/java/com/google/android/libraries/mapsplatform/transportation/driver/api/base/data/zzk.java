/*
 * Stateless Guava Function, shared through the single instance in zza, that builds a task proto
 * from a TaskInfo's ID and duration, the reverse of zzj.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base.data;

import com.google.android.gms.internal.transportation_driver.zzals;
import com.google.android.gms.internal.transportation_driver.zzalt;
import com.google.android.gms.internal.transportation_driver.zzatp;
import com.google.common.base.Function;

final class zzk implements Function {

  static final zzk zza = new zzk();

  private zzk() {
  }

  // Turns a TaskInfo into a task proto.
  @Override
  public final Object apply(Object obj) {
    TaskInfo taskInfo = (TaskInfo) obj;
    zzals taskProtoBuilder = zzalt.zzd();
    taskProtoBuilder.zza(taskInfo.getTaskId());
    // The duration is set even when it is zero, because every TaskInfo carries one.
    taskProtoBuilder.zzb(zzatp.zzb(taskInfo.getTaskDurationSeconds()));
    return (zzalt) taskProtoBuilder.zzP();
  }
}
