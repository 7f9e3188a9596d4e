/*
 * Collects the fields of a DeliveryTask one setter at a time and turns them into an immutable zzd
 * when zza() is called. Reference fields count as set once they are non-null. The four int and
 * long fields have no null state, so each of their setters ORs a bit into zzl. zza() requires zzl
 * to equal 15 and the task name, task ID and provider ID to be non-null; otherwise it throws an
 * exception that names every missing property. The second constructor seeds the builder from an
 * existing task, so toBuilder() can change a copy.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.data;

import androidx.annotation.Nullable;

import com.google.android.libraries.navigation.Waypoint;

final class zzc extends DeliveryTask.Builder {
    private String zza;
    private String zzb;
    private String zzc;
    private int zzd;
    private int zze;
    private int zzf;
    private Long zzg;
    private String zzh;
    private String zzi;
    private Waypoint zzj;
    private long zzk;
    // Bit mask of the primitive properties that have been set (type, state, outcome, duration).
    private byte zzl;

    zzc() {
    }

    @Override
    public final DeliveryTask.Builder setPlannedWaypoint(Waypoint plannedWaypoint) {
        this.zzj = plannedWaypoint;
        return this;
    }

    @Override
    public final DeliveryTask.Builder setProviderId(String providerId) {
        if (providerId == null) {
            throw new NullPointerException("Null providerId");
        }
        this.zzh = providerId;
        return this;
    }

    @Override
    public final DeliveryTask.Builder setTaskDurationSeconds(long taskDurationSeconds) {
        this.zzk = taskDurationSeconds;
        // The bit is what marks the duration as set, because a duration of 0 is indistinguishable
        // from the default field value; the same pattern gives outcome bit 4, state bit 2 and type
        // bit 1.
        this.zzl = (byte) (this.zzl | 8);
        return this;
    }

    @Override
    public final DeliveryTask.Builder setTaskId(String taskId) {
        if (taskId == null) {
            throw new NullPointerException("Null taskId");
        }
        this.zzb = taskId;
        return this;
    }

    @Override
    public final DeliveryTask.Builder setTaskName(String taskName) {
        if (taskName == null) {
            throw new NullPointerException("Null taskName");
        }
        this.zza = taskName;
        return this;
    }

    @Override
    public final DeliveryTask.Builder setTaskOutcome(int taskOutcome) {
        this.zzf = taskOutcome;
        this.zzl = (byte) (this.zzl | 4);
        return this;
    }

    @Override
    public final DeliveryTask.Builder setTaskOutcomeTimestamp(@Nullable Long taskOutcomeTimestamp) {
        this.zzg = taskOutcomeTimestamp;
        return this;
    }

    @Override
    public final DeliveryTask.Builder setTaskState(int taskState) {
        this.zze = taskState;
        this.zzl = (byte) (this.zzl | 2);
        return this;
    }

    @Override
    public final DeliveryTask.Builder setTaskType(int taskType) {
        this.zzd = taskType;
        this.zzl = (byte) (this.zzl | 1);
        return this;
    }

    @Override
    public final DeliveryTask.Builder setTrackingId(String trackingId) {
        // The tracking ID is not null-checked here or in zza(), so it may stay null, unlike task
        // name, task ID and provider ID.
        this.zzc = trackingId;
        return this;
    }

    @Override
    public final DeliveryTask.Builder setVehicleId(@Nullable String vehicleId) {
        this.zzi = vehicleId;
        return this;
    }

    @Override
    final DeliveryTask zza() {
        // All four bits together make 15 (1|2|4|8). For example, if only setTaskType and
        // setTaskState were called, zzl is 3, so this check fails. The message below then lists
        // taskOutcome and taskDurationSeconds, plus any required string that is null.
        if (this.zzl == 15 && this.zza != null && this.zzb != null && this.zzh != null) {
            return new zzd(this.zza, this.zzb, this.zzc, this.zzd, this.zze, this.zzf, this.zzg, this.zzh, this.zzi, this.zzj, this.zzk, null);
        }
        // Missing names are appended in a fixed order, each with a leading space, giving a message
        // such as "Missing required properties: taskId providerId".
        StringBuilder sb = new StringBuilder();
        if (this.zza == null) {
            sb.append(" taskName");
        }
        if (this.zzb == null) {
            sb.append(" taskId");
        }
        if ((this.zzl & 1) == 0) {
            sb.append(" taskType");
        }
        if ((this.zzl & 2) == 0) {
            sb.append(" taskState");
        }
        if ((this.zzl & 4) == 0) {
            sb.append(" taskOutcome");
        }
        if (this.zzh == null) {
            sb.append(" providerId");
        }
        if ((this.zzl & 8) == 0) {
            sb.append(" taskDurationSeconds");
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }

    zzc(DeliveryTask deliveryTask) {
        this.zza = deliveryTask.getTaskName();
        this.zzb = deliveryTask.getTaskId();
        this.zzc = deliveryTask.getTrackingId();
        this.zzd = deliveryTask.getTaskType();
        this.zze = deliveryTask.getTaskState();
        this.zzf = deliveryTask.getTaskOutcome();
        this.zzg = deliveryTask.getTaskOutcomeTimestamp();
        this.zzh = deliveryTask.getProviderId();
        this.zzi = deliveryTask.getVehicleId();
        this.zzj = deliveryTask.getPlannedWaypoint();
        this.zzk = deliveryTask.getTaskDurationSeconds();
        // Every primitive has just been copied from an already built task, so all four bits are
        // marked set and zza() can rebuild without any further setter calls.
        this.zzl = (byte) 15;
    }
}
