/*
 * Serializable record of one transport event, carrying optional mode, distance, driving scores and
 * duration alongside the shared Event fields.
 */
package com.dortelor.multidecisionengine.models

import app.events.DrivingScores
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When encoded polymorphically, "Transport" is the discriminator value written in place of the
 * class name.
 */
@SerialName("Transport")
@Serializable
data class TransportEvent(
    override val start: String?,
    override var end: String? = null,
    override val event_id: String,
    val mode: TransportMode? = TransportMode.unknown,
    val distance: Long? = null,
    val drivingScores: DrivingScores = DrivingScores(),
    override var duration: Double? = Double.NaN,
    ) : Event() {
    /**
     * An unset duration keeps its NaN default and prints as "NaN", not "null".
     */
    override fun toString(): String =
        "Transport(start=" + start + ", end=" + end + ", event_id=" + event_id + ", mode=" + mode + ", distance=" +
            distance + ", drivingScores=" + drivingScores + ", duration=" + duration + ")"
}
