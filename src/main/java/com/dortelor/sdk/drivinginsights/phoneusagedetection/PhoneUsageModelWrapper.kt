/*
 * Wraps a TensorFlow Lite phone-usage model for the shared wrapper base class. toInputBuffers
 * turns one window of accelerometer, gyroscope and location arrays into byte buffers and adds the
 * base class's state buffer. getInputs hands out a prediction buffer, which parseOutput later
 * decodes into a PhoneUsagePrediction. The buffers are reused between calls until reset drops
 * them.
 */
package com.dortelor.sdk.drivinginsights.phoneusagedetection

import android.content.Context
import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.configuration.ConfigurationManager
import com.dortelor.sdk.logging.LogSink
import com.dortelor.sdk.logging.TaggedLogger
import com.dortelor.sdk.ondevicecommon.Interpolator2
import com.dortelor.sdk.ondevicecommon.ModelExecutor
import com.dortelor.sdk.ondevicecommon.ModelFileLoader
import com.dortelor.sdk.ondevicecommon.TfliteModelWrapper
import com.dortelor.sdk.ondevicecommon.TensorSpec
import com.dortelor.sdk.util.Clock
import org.tensorflow.lite.DataType
import java.nio.ByteBuffer

@InjectUsing(componentName = "PhoneUsageModelWrapper")
open class PhoneUsageModelWrapper(
    context: Context,
    logger: TaggedLogger,
    onDeviceModelManager: ModelFileLoader,
    timeProvider: Clock,
    configurationManager: ConfigurationManager,
    modelInferenceLogger: LogSink,
    modelValidator: ModelExecutor
) : TfliteModelWrapper<PhoneUsageInput, PhoneUsagePrediction>(
    context,
    logger,
    onDeviceModelManager,
    timeProvider,
    configurationManager,
    modelInferenceLogger,
    modelValidator
) {

    /**
     * Each buffer is passed back into Interpolator2.toByteBuffer or ensureBuffer so that an
     * existing buffer can be kept. All four start null and return to null on reset.
     */
    private var accelBuffer: ByteBuffer? = null
    private var gyroBuffer: ByteBuffer? = null
    private var locationBuffer: ByteBuffer? = null
    private var predictionBuffer: ByteBuffer? = null

    override fun getInputTensorCount(): Int = INPUT_TENSOR_COUNT

    /**
     * The order matches the array toInputBuffers returns. The accelerometer tensor holds 200 x 4 =
     * 800 floats (3200 bytes), while location holds only 2 x 5 = 10 floats.
     */
    private val inputSpecs: Array<TensorSpec> = arrayOf(
        TensorSpec(DataType.FLOAT32, arrayOf(SAMPLE_COUNT, CHANNEL_COUNT)), // accelerometer
        TensorSpec(DataType.FLOAT32, arrayOf(SAMPLE_COUNT, CHANNEL_COUNT)), // gyroscope
        TensorSpec(DataType.FLOAT32, arrayOf(SEQUENCE_DIMS, FEATURE_CHANNELS)), // location
        TensorSpec(DataType.FLOAT32, arrayOf(1)) // state tensor
    )

    /**
     * Index 0 gets the one-element prediction buffer that parseOutput reads, and
     * STATE_TENSOR_INDEX (1) gets the state buffer. Both are rewound so they are read from
     * position zero.
     */
    override fun getInputs(): Map<Int, Any> {
        val inputs: MutableMap<Int, Any> = HashMap()
        predictionBuffer = Interpolator2.ensureBuffer(predictionBuffer, 1)
        inputs[0] = predictionBuffer!!.rewind()
        inputs[STATE_TENSOR_INDEX] = allocatedStateBuffer().rewind()
        return inputs
    }

    override fun getOutputTensorCount(): Int? = OUTPUT_TENSOR_COUNT

    private val outputSpecs: Array<TensorSpec> = arrayOf(
            TensorSpec(DataType.INT32, arrayOf(1)),
            TensorSpec(DataType.FLOAT32, arrayOf(1)),
        )

    override fun getInputSpecs() = inputSpecs

    override fun getName(): String = MODEL_NAME

    override fun getModelId(): Byte = 5

    override fun getOutputSpecs(): Array<TensorSpec> = outputSpecs

    override fun getStateTensorIndex(): Int = STATE_TENSOR_INDEX

    /**
     * clearAllocatedState discards the base class's state buffer along with the four local
     * buffers.
     */
    override fun reset() {
        accelBuffer = null
        gyroBuffer = null
        locationBuffer = null
        predictionBuffer = null
        clearAllocatedState()
    }

    /**
     * Only element 0 of the decoded int array is used. predictionBuffer is set only in getInputs,
     * so after reset it stays null until getInputs runs again.
     */
    override fun parseOutput(): PhoneUsagePrediction {
        val modeOutput = Interpolator2.getIntArray(predictionBuffer, intArrayOf())
        return PhoneUsagePrediction(modeOutput[0])
    }

    override fun toInputBuffers(modelInput: PhoneUsageInput): Array<ByteBuffer> {
        accelBuffer = Interpolator2.toByteBuffer(modelInput.accel, accelBuffer)
        gyroBuffer = Interpolator2.toByteBuffer(modelInput.gyro, gyroBuffer)
        locationBuffer = Interpolator2.toByteBuffer(modelInput.locations, locationBuffer)
        // The state buffer is rewound before it is placed in the array so that it is read from the
        // start.
        allocatedStateBuffer().rewind()
        return arrayOf(
            accelBuffer!!,
            gyroBuffer!!,
            locationBuffer!!,
            allocatedStateBuffer()
        )
    }

    companion object {
        private const val MODEL_NAME = "PhoneUsage"

        // INPUT definitions
        private const val INPUT_TENSOR_COUNT = 4
        private const val STATE_TENSOR_INDEX = 1


        // OUTPUT definitions
        private const val OUTPUT_TENSOR_COUNT = 2
        private const val PREDICTION_TENSOR_INDEX = 1

        const val SAMPLE_COUNT = 200
        const val CHANNEL_COUNT = 4

        const val LOCATION_SAMPLE_COUNT = 200
        const val LOCATION_CHANNEL_COUNT = 4
        const val WINDOW_MILLIS = 2000L

        const val SEQUENCE_DIMS = 2
        const val FEATURE_CHANNELS = 5



    }
}
