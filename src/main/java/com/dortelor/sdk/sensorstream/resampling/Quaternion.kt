package com.dortelor.sdk.sensorstream.resampling

/**
 * Components need not be unit length; the resampler normalizes them. q and -q describe the same
 * rotation, so the resampler aligns signs before averaging.
 */
data class Quaternion(
    /**
     * The timestamp of when the sample was taken (msec).
     */
    val timestamp: Long,
    /**
     * The w quaternion component.
     * This component represents the scalar part of the quaternion.
     *
     * In 3D rotations, the W component is related to the angle of rotation.
     * Mathematically, it represents the cosine of half the rotation angle.
     */
    val w: Double,
    /**
     * The x quaternion component.
     * This component represents the axis of the x axis.
     *
     * In 3D rotations, the X component influences rotations around the X-axis,
     * aiming in the direction of the X-axis as the component approaches 1 or -1.
     *
     * The product x * sin(θ/2) represents this aiming.
     */
    val x: Double,
    /**
     * The y quaternion component.
     * This component represents the axis of the y axis.
     *
     * In 3D rotations, the Y component influences rotations around the Y-axis,
     * aiming in the direction of the Y-axis as the component approaches 1 or -1.
     *
     * The product y * sin(θ/2) represents this aiming.
     */
    val y: Double,
    /**
     * The z quaternion component.
     * This component represents the axis of the z axis.
     *
     * In 3D rotations, the Z component influences rotations around the Z-axis,
     * aiming in the direction of the Z-axis as the component approaches 1 or -1.
     *
     * The product z * sin(θ/2) represents this aiming.
     */
    val z: Double
)
