/*
 * An immutable request value built by zzg.zza(). It holds the task ID, outcome and outcome
 * timestamp, and has value-based equals, hashCode and toString.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.data;

import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.Task;

final class zzh extends UpdateDeliveryTaskRequest {
    private final String zza;
    private final int zzb;
    private final Long zzc;

    zzh(String taskId, int taskOutcome, Long taskOutcomeTimestamp, byte[] data) {
        this.zza = taskId;
        this.zzb = taskOutcome;
        this.zzc = taskOutcomeTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof UpdateDeliveryTaskRequest) {
            UpdateDeliveryTaskRequest other = (UpdateDeliveryTaskRequest) obj;
            // The ID and timestamp are compared with equals directly because zzg.zza() builds this
            // only when both are non-null. The outcome int is compared by value.
            return this.zza.equals(other.getTaskId())
                    && this.zzb == other.getTaskOutcome()
                    && this.zzc.equals(other.getTaskOutcomeTimestamp());
        }
        return false;
    }

    @Override
    public final String getTaskId() {
        return this.zza;
    }

    @Override
    @Task.TaskOutcome
    public final int getTaskOutcome() {
        return this.zzb;
    }

    @Override
    public final Long getTaskOutcomeTimestamp() {
        return this.zzc;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with the same 1000003 multiply-and-XOR scheme the other value
        // classes here use.
        return ((((this.zza.hashCode() ^ 1000003) * 1000003) ^ this.zzb) * 1000003) ^ this.zzc.hashCode();
    }

    @Override
    public final String toString() {
        String taskId = this.zza;
        int outcome = this.zzb;
        // toString is called on the boxed timestamp directly, relying on zzg having required it.
        String timestamp = this.zzc.toString();
        return "UpdateDeliveryTaskRequest{taskId=" + taskId + ", taskOutcome=" + outcome + ", taskOutcomeTimestamp=" + timestamp + "}";
    }
}
