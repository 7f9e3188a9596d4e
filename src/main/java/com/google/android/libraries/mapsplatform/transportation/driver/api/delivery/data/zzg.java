/*
 * Builds an UpdateDeliveryTaskRequest from a task ID, a task outcome and an outcome timestamp, all
 * three of which are required. The outcome is an int, so zzd flags whether it has been set. The
 * timestamp is stored boxed, so null means unset.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.data;

final class zzg extends UpdateDeliveryTaskRequest.Builder {
    private String zza;
    private int zzb;
    private Long zzc;
    // 1 once the task outcome has been set.
    private byte zzd;

    @Override
    public final UpdateDeliveryTaskRequest.Builder setTaskId(String taskId) {
        if (taskId == null) {
            throw new NullPointerException("Null taskId");
        }
        this.zza = taskId;
        return this;
    }

    @Override
    public final UpdateDeliveryTaskRequest.Builder setTaskOutcome(int taskOutcome) {
        this.zzb = taskOutcome;
        this.zzd = (byte) 1;
        return this;
    }

    @Override
    public final UpdateDeliveryTaskRequest.Builder setTaskOutcomeTimestamp(long taskOutcomeTimestamp) {
        // The primitive long is boxed here, so once this is called zzc can no longer be null.
        this.zzc = taskOutcomeTimestamp;
        return this;
    }

    @Override
    final UpdateDeliveryTaskRequest zza() {
        // Any missing part throws. For example, if only setTaskId was called, the message is
        // "Missing required properties: taskOutcome taskOutcomeTimestamp".
        if (this.zzd != 1 || this.zza == null || this.zzc == null) {
            StringBuilder sb = new StringBuilder();
            if (this.zza == null) {
                sb.append(" taskId");
            }
            if (this.zzd == 0) {
                sb.append(" taskOutcome");
            }
            if (this.zzc == null) {
                sb.append(" taskOutcomeTimestamp");
            }
            throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
        }
        return new zzh(this.zza, this.zzb, this.zzc, null);
    }
}
