/*
 * Holds the fields of one delivery task as final values and returns them through the DeliveryTask
 * getters. equals and hashCode cover all eleven fields, comparing the nullable ones (tracking ID,
 * outcome timestamp, vehicle ID, planned waypoint) in a null-safe way, and toString prints the
 * fields in the same order. toBuilder() passes the values to a new zzc, so a changed copy can be
 * built while this instance stays as it is.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.data;

import androidx.annotation.Nullable;

import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.Task;
import com.google.android.libraries.navigation.Waypoint;

final class zzd extends DeliveryTask {
    private final String zzb;
    private final String zzc;
    @Nullable
    private final String zzd;
    private final int zze;
    private final int zzf;
    private final int zzg;
    @Nullable
    private final Long zzh;
    private final String zzi;
    @Nullable
    private final String zzj;
    @Nullable
    private final Waypoint zzk;
    private final long zzl;

    zzd(String taskName, String taskId, String trackingId, int taskType, int taskState, int taskOutcome, Long taskOutcomeTimestamp, String providerId, String vehicleId, Waypoint plannedWaypoint, long taskDurationSeconds, byte[] data) {
        this.zzb = taskName;
        this.zzc = taskId;
        this.zzd = trackingId;
        this.zze = taskType;
        this.zzf = taskState;
        this.zzg = taskOutcome;
        this.zzh = taskOutcomeTimestamp;
        this.zzi = providerId;
        this.zzj = vehicleId;
        this.zzk = plannedWaypoint;
        this.zzl = taskDurationSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The comparison goes through the getters rather than the fields, so a zzd can equal any
        // DeliveryTask implementation that returns the same values.
        if (obj instanceof DeliveryTask) {
            DeliveryTask deliveryTask = (DeliveryTask) obj;
            // Task name, task ID and provider ID are compared with a direct equals call because
            // zzc.zza() will not build a task without them.
            if (this.zzb.equals(deliveryTask.getTaskName()) && this.zzc.equals(deliveryTask.getTaskId())) {
                String trackingId = this.zzd;
                // Two null tracking IDs count as equal, while a null on only one side makes the
                // tasks differ; the timestamp, vehicle ID and waypoint checks below follow the
                // same rule.
                if (trackingId == null ? deliveryTask.getTrackingId() == null : trackingId.equals(deliveryTask.getTrackingId())) {
                    if (this.zze == deliveryTask.getTaskType() && this.zzf == deliveryTask.getTaskState() && this.zzg == deliveryTask.getTaskOutcome()) {
                        Long outcomeTimestamp = this.zzh;
                        if ((outcomeTimestamp == null ? deliveryTask.getTaskOutcomeTimestamp() == null : outcomeTimestamp.equals(deliveryTask.getTaskOutcomeTimestamp())) && this.zzi.equals(deliveryTask.getProviderId())) {
                            String vehicleId = this.zzj;
                            if (vehicleId == null ? deliveryTask.getVehicleId() == null : vehicleId.equals(deliveryTask.getVehicleId())) {
                                Waypoint waypoint = this.zzk;
                                // The duration is a primitive long, so == compares values.
                                if ((waypoint == null ? deliveryTask.getPlannedWaypoint() == null : waypoint.equals(deliveryTask.getPlannedWaypoint())) && this.zzl == deliveryTask.getTaskDurationSeconds()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    @Nullable
    public final Waypoint getPlannedWaypoint() {
        return this.zzk;
    }

    @Override
    public final String getProviderId() {
        return this.zzi;
    }

    @Override
    public final long getTaskDurationSeconds() {
        return this.zzl;
    }

    @Override
    public final String getTaskId() {
        return this.zzc;
    }

    @Override
    public final String getTaskName() {
        return this.zzb;
    }

    @Override
    @Task.TaskOutcome
    public final int getTaskOutcome() {
        return this.zzg;
    }

    @Override
    @Nullable
    public final Long getTaskOutcomeTimestamp() {
        return this.zzh;
    }

    @Override
    @Task.TaskState
    public final int getTaskState() {
        return this.zzf;
    }

    @Override
    @Task.TaskType
    public final int getTaskType() {
        return this.zze;
    }

    @Override
    @Nullable
    public final String getTrackingId() {
        return this.zzd;
    }

    @Override
    @Nullable
    public final String getVehicleId() {
        return this.zzj;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in field order by multiplying by 1000003 and XORing, with 0 used
        // for null fields. This means tasks that are equal under equals() get the same hash. The
        // int fields are XORed in directly.
        int hash = (this.zzb.hashCode() ^ 1000003) * 1000003 ^ this.zzc.hashCode();
        hash = (hash * 1000003 ^ (this.zzd == null ? 0 : this.zzd.hashCode())) * 1000003 ^ this.zze;
        hash = (hash * 1000003 ^ this.zzf) * 1000003 ^ this.zzg;
        hash = (hash * 1000003 ^ (this.zzh == null ? 0 : this.zzh.hashCode())) * 1000003 ^ this.zzi.hashCode();
        hash = hash * 1000003 ^ (this.zzj == null ? 0 : this.zzj.hashCode());
        hash = hash * 1000003 ^ (this.zzk == null ? 0 : this.zzk.hashCode());
        // Folds the 64-bit duration to 32 bits by XORing its high half into its low half. For
        // example, 4294967301 (2^32 + 5) XOR 1 gives 2^32 + 4, which casts to the int 4.
        return hash * 1000003 ^ (int) (this.zzl ^ (this.zzl >>> 32));
    }

    @Override
    public final DeliveryTask.Builder toBuilder() {
        // The zzc copy constructor marks all primitive fields as set, so the returned builder can
        // call zza() right away.
        return new zzc(this);
    }

    @Override
    public final String toString() {
        // String concatenation prints absent nullable fields as null instead of throwing.
        return "DeliveryTask{taskName=" + this.zzb + ", taskId=" + this.zzc + ", trackingId=" + this.zzd + ", taskType=" + this.zze + ", taskState=" + this.zzf + ", taskOutcome=" + this.zzg + ", taskOutcomeTimestamp=" + this.zzh + ", providerId=" + this.zzi + ", vehicleId=" + this.zzj + ", plannedWaypoint=" + this.zzk + ", taskDurationSeconds=" + this.zzl + "}";
    }
}
