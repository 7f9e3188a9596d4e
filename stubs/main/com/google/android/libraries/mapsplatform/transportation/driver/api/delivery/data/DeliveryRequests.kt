/*
 * Stand-ins for the Driver SDK's delivery task data (README.md: Stand-ins): the members the project's
 * DeliveryTaskManager calls. Their value classes (the project's zzc-zzh here) need more of the SDK
 * and stay out of the build; a task's protobuf form is an opaque Any.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.data

abstract class DeliveryTask {
    companion object {
        /** The task the delivery service answered with. */
        @JvmStatic
        fun zzf(taskProto: Any): DeliveryTask = taskProto as DeliveryTask

        /** The name a task is addressed by for the given vehicle. */
        @JvmStatic
        fun zzc(vehicleId: String?, taskId: String): String = if (vehicleId == null) taskId else "$vehicleId/$taskId"
    }
}

abstract class CreateDeliveryTaskRequest {
    abstract fun getTaskId(): String

    /** The task to create, for the given vehicle. */
    abstract fun zza(vehicleId: String?): Any
}

abstract class UpdateDeliveryTaskRequest {
    abstract fun getTaskId(): String
    abstract fun getTaskOutcome(): Int
    abstract fun getTaskOutcomeTimestamp(): Long?
}
