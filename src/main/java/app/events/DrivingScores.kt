/*
 * Holds one set of driving score values as a serializable data class, and every field defaults to
 * -1.0, so any score missing from decoded input comes out as -1.0.
 */
package app.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, identifies this type in serialized form, so changing
 * it breaks matching with existing data.
 */
@Serializable
@SerialName("com.dortelor.multidecisionengine.internalstructures.DrivingScores")
data class DrivingScores(
    val overall: Double = -1.0,
    val smooth: Double = -1.0,
    val legal: Double = -1.0,
    val anticipative: Double = -1.0,
    val focus: Double = -1.0,
    val mounted: Double = -1.0,
    val hardAcceleration: Double = -1.0,
    val hardEvents: Double = -1.0,
    val hardTurns: Double = -1.0,
    val handheldCalling: Double = -1.0,
    val handsfreeCalling: Double = -1.0,
    val handlingWithoutCalling: Double = -1.0,
    val attention: Double = -1.0,
    val handheldCallingDuration: Double = -1.0,
    val handsfreeCallingDuration: Double = -1.0,
    val handlingWithoutCallingDuration: Double = -1.0,
    val hardBrake: Double = -1.0
)
