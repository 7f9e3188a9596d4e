package com.dortelor.sdk.drivinginsights.phoneusagedetection

import com.dortelor.sdk.ondevicecommon.ModelInput

/**
 * A class which aggregates a single inference window's worth of model input data into a single point.
 *
 * @param accel accelerometer readings, a 2D float array with one feature vector per row
 * @param gyro gyroscope readings, a 2D float array with one feature vector per row
 * @param locations location readings, a 2D float array with one feature vector per row
 */
class PhoneUsageInput(accel: Array<FloatArray>, gyro: Array<FloatArray>, locations: Array<FloatArray>) :
    ModelInput() {

    val accel: Array<FloatArray>

    val gyro: Array<FloatArray>

    val locations: Array<FloatArray>

    /**
     * The arrays are kept as passed in, without copying or checking their shape. Each row is one
     * feature vector, and rows stay in the caller's order.
     */
    init {
        this.accel = accel
        this.gyro = gyro
        this.locations = locations
    }
}
