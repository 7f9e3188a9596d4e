/*
 * Builds a SensorResampler or a QuaternionResampler, passing the given maximum frequency to each
 * constructor unchanged.
 */
package com.dortelor.sdk.sensorstream.resampling

class ResamplerFactory {

    fun createSampler(maxFrequencyHz: Int): SensorResampler {
        return SensorResampler(maxFrequencyHz)
    }

    fun createResampler(maxFrequencyHz: Int): QuaternionResampler {
        return QuaternionResampler(maxFrequencyHz)
    }
}
