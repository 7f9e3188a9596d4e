package com.dortelor.sdk.sensorstream.resampling

import kotlin.math.sqrt

class QuaternionResampler(samplingRate: Int) {

    companion object {
        /**
         * The interval of time we expect at least one sample to occur in (msec).
         */
        private const val WINDOW_MS = 1000L
    }

    /**
     * A samplingRate of 50 gives 20.0 ms per output sample. A samplingRate of 0 gives Infinity, so
     * no interval ever elapses and everything lands in one bucket.
     */
    private val periodMs: Double = 1000.0 / samplingRate

    /**
     * Returns true if the last sample in the buffer is within the window before the new sample.
     */
    private fun isWithinWindow(buffer: List<Quaternion>, newSampleTs: Long): Boolean
            = (newSampleTs - buffer.last().timestamp) < WINDOW_MS

    /**
     * Returns true if the period has elapsed in the buffer.
     */
    private fun isIntervalElapsed(buffer: List<Quaternion>, newSampleTs: Long): Boolean
            = (newSampleTs - buffer.first().timestamp) >= periodMs

    /**
     * Resamples a list of quaternions by normalizing, aligning sign to a consistent
     * hemisphere, and averaging (NLERP) them within fixed time windows.
     *
     * Algorithm:
     * 1. Normalize quaternions.
     * 2. Align sign to a consistent hemisphere to avoid sign-flipping.
     * 3. Average (NLERP) the aligned quaternions
     *
     */
    fun resample(data: List<Quaternion>): List<Quaternion> {
        val result = mutableListOf<Quaternion>()
        val buffer = mutableListOf<Quaternion>()
        // data[0] throws on an empty list, so at least one sample is required.
        buffer += data[0]

        for (next in data.drop(1)) {
            // Measured from the first buffered sample, so each bucket spans at least periodMs.
            if (isIntervalElapsed(buffer, next.timestamp)) {
                // If WINDOW_MS or more has passed since the last buffered sample, the whole buffer
                // is dropped instead of emitted.
                if (isWithinWindow(buffer, next.timestamp)) {
                    result += alignAndAverage(buffer)
                }
                buffer.clear()
            }

            // The sample that closes a bucket starts the next one, so the buffer is never empty
            // here.
            buffer += next
        }

        // This is always true, so the trailing bucket is emitted even when it is partial, without
        // the window check.
        if (buffer.isNotEmpty()) {
            result += alignAndAverage(buffer)
        }

        return result
    }

    /**
     * Normalize a quaternion to unit length.
     * If the magnitude is 0, returns an identity quaternion (w=1, x=0, y=0, z=0).
     */
    private fun normalize(q: Quaternion): Quaternion {
        val magnitude = magnitude(q.w, q.x, q.y, q.z)

        return if (magnitude == 0.0) {
            // Replace with identity quaternion when magnitude is 0
            Quaternion(
                timestamp = q.timestamp,
                w = 1.0, x = 0.0, y = 0.0, z = 0.0,
            )
        } else {
            Quaternion(
                timestamp = q.timestamp,
                w = q.w / magnitude,
                x = q.x / magnitude,
                y = q.y / magnitude,
                z = q.z / magnitude,
            )
        }
    }

    /**
     * This function normalizes, aligns sign and averages the quaternions.
     */
    private fun alignAndAverage(quaternions: List<Quaternion>): Quaternion {
        // Normalizing first gives each sample equal weight. Aligning before averaging keeps q and
        // -q from cancelling toward zero.
        return average(alignHemispheres(appendNormalized(quaternions)))
    }

    /**
     * Returns the normalized versions of the quaternions.
     */
    private fun appendNormalized(quaternions: List<Quaternion>): List<Quaternion> {
        return mutableListOf<Quaternion>().apply {
            for (quaternion in quaternions) {
                this += normalize(quaternion)
            }
        }
    }

    /**
     * Canonicalise sign by forcing consecutive samples into the same 4D hemisphere:
     * if dot(prev, curr) < 0, negate curr. This avoids NLERP going the "long way".
     *
     * This function ensures that consecutive quaternions are kept in the same hemisphere to
     * avoid discontinuities and ensure smooth transitions.
     */
    private fun alignHemispheres(quaternions: List<Quaternion>): List<Quaternion> {
        if (quaternions.isEmpty()) {
            return emptyList()
        }

        // Starts the iterative alignment with the quaternion being kept unchanged.
        val aligned = mutableListOf(quaternions[0])

        // Starting at 1 since the quaternion at 0 was already used above.
        for (index in 1..<quaternions.size) {
            val previous = aligned.last()
            val current = quaternions[index]
            // The comparison is against the already-aligned predecessor, so a flip carries forward
            // along the chain.
            val signCheck = dot(previous, current)

            if (signCheck < 0) {
                aligned += Quaternion(
                    timestamp = current.timestamp,
                    w = -current.w,
                    x = -current.x,
                    y = -current.y,
                    z = -current.z
                )
                continue
            }

            aligned += current
        }

        return aligned
    }

    private fun magnitude(w: Double, x: Double, y: Double, z: Double) =
        sqrt(w * w + x * x + y * y + z * z)

    /**
     * Compute quaternion dot product (q1.w*q2.w + q1.x*q2.x + q1.y*q2.y + q1.z*q2.z).
     */
    private fun dot(q1: Quaternion, q2: Quaternion): Double =
        q1.w * q2.w + q1.x * q2.x + q1.y * q2.y + q1.z * q2.z

    /**
     * Returns the averaged quaternion of the input list.
     */
    private fun average(quaternions: List<Quaternion>): Quaternion {
        if (quaternions.isEmpty()) {
            return Quaternion(
                timestamp = 0L,
                w = 1.0,
                x = 0.0,
                y = 0.0,
                z = 0.0
            )
        }

        // Sum up the components of the quaternions
        val sumQuaternion = quaternions.reduce { acc, next ->
            Quaternion(
                timestamp = acc.timestamp + next.timestamp,
                w = acc.w + next.w,
                x = acc.x + next.x,
                y = acc.y + next.y,
                z = acc.z + next.z
            )
        }

        // The timestamp is the integer mean, e.g. 100, 110 and 121 give 331 / 3 = 110.
        val count = quaternions.size
        val averaged = Quaternion(
            timestamp = sumQuaternion.timestamp / count,
            w = sumQuaternion.w / count,
            x = sumQuaternion.x / count,
            y = sumQuaternion.y / count,
            z = sumQuaternion.z / count,
        )

        // The mean of unit quaternions is shorter than unit length, so it is rescaled; a
        // zero-length mean becomes the identity.
        return normalize(averaged)
    }
}
