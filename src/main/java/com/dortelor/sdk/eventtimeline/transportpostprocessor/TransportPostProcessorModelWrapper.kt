/*
 * Wraps the TFLite post-processing model. It declares four inputs and eight outputs, resizes the
 * batch dimension to the number of events before each run, and owns the byte buffers the
 * interpreter reads and writes. The input at FIXED_INPUT_INDEX and output 7 both use
 * allocatedStateBuffer from the base class, so one buffer is passed in and out. infer resizes the
 * inputs, then hands the same input to the base class's infer. prepareInputs fills the input
 * buffers, getOutputBuffers allocates the outputs, and parseOutput keeps only the first two
 * outputs.
 */
package com.dortelor.sdk.eventtimeline.transportpostprocessor

import android.content.Context
import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.configuration.ConfigurationManager
import com.dortelor.sdk.logging.LogSink
import com.dortelor.sdk.logging.TaggedLogger
import com.dortelor.sdk.ondevicecommon.ModelExecutor
import com.dortelor.sdk.ondevicecommon.ModelFileLoader
import com.dortelor.sdk.ondevicecommon.TensorBuffers.allocateBuffer
import com.dortelor.sdk.ondevicecommon.TensorBuffers.allocateFloatBuffer
import com.dortelor.sdk.ondevicecommon.TensorBuffers.allocateIntBuffer
import com.dortelor.sdk.ondevicecommon.TensorBuffers.readFloatMatrix
import com.dortelor.sdk.ondevicecommon.TensorBuffers.readIntArray
import com.dortelor.sdk.ondevicecommon.TensorBuffers.toBuffer
import com.dortelor.sdk.ondevicecommon.TensorSpec
import com.dortelor.sdk.ondevicecommon.TfliteModelWrapper
import com.dortelor.sdk.util.Clock
import java.nio.ByteBuffer
import org.tensorflow.lite.DataType

@InjectUsing(componentName = "TransportPostProcessorModelWrapper")
open class TransportPostProcessorModelWrapper(
    context: Context,
    logger: TaggedLogger,
    onDeviceModelManager: ModelFileLoader,
    timeProvider: Clock,
    configurationManager: ConfigurationManager,
    modelInferenceLogger: LogSink,
    modelValidator: ModelExecutor
) :
    TfliteModelWrapper<TransportModelInput, TransportModelOutput>(
        context,
        logger,
        onDeviceModelManager,
        timeProvider,
        configurationManager,
        modelInferenceLogger,
        modelValidator,
    ) {

    /**
     * Input buffers are kept between calls and passed back to toBuffer, while output buffers are
     * reassigned on every getOutputBuffers call.
     */
    private var probabilitiesInput: ByteBuffer? = null
    private var locationsInput: ByteBuffer? = null
    private var gisFeaturesInput: ByteBuffer? = null
    private var transportModesBuffer: ByteBuffer? = null
    private var probabilitiesBuffer: ByteBuffer? = null
    private var transitionBuffer: ByteBuffer? = null
    private var initialStateBuffer: ByteBuffer? = null
    private var finalStateBuffer: ByteBuffer? = null
    private var forwardBuffer: ByteBuffer? = null
    private var backwardBuffer: ByteBuffer? = null

    /**
     * Order matters, because index i here is interpreter input i. The three data inputs start with
     * a -1 batch dimension that resizeInputs replaces. The fourth input has a fixed length of
     * MAX_TENSOR_SIZE (500) and is the one resizing skips.
     */
    override val inputSpecs = arrayOf(
        TensorSpec(
            DataType.FLOAT32,
            arrayOf(-1, PROBABILITY_COUNT)
        ),
        TensorSpec(
            DataType.FLOAT32,
            arrayOf(-1, MAX_LOCATIONS, LOCATION_FEATURE_COUNT)
        ),
        TensorSpec(
            DataType.FLOAT32,
            arrayOf(-1, MAX_LOCATIONS, GIS_FEATURE_COUNT)
        ),
        TensorSpec(DataType.FLOAT32, arrayOf(MAX_TENSOR_SIZE)),
    )

    /**
     * Output order matches the index keys in getOutputBuffers. The outputs are: modes,
     * probabilities (9 per row), a batch-by-batch bool matrix, two per-event vectors, two tensors
     * of SEQUENCE_LENGTH by 2 per event, and the 500-float state tensor at index 7.
     */
    override val outputSpecs = arrayOf(
        TensorSpec(DataType.INT32, arrayOf(-1)),
        TensorSpec(
            DataType.FLOAT32,
            arrayOf(-1, PROBABILITY_COUNT)
        ),
        TensorSpec(
            DataType.BOOL,
            arrayOf(-1, -1)
        ),
        TensorSpec(DataType.FLOAT32, arrayOf(-1)),
        TensorSpec(DataType.FLOAT32, arrayOf(-1)),
        TensorSpec(
            DataType.FLOAT32,
            arrayOf(
                -1,
                SEQUENCE_LENGTH,
                2
            )
        ),
        TensorSpec(
            DataType.FLOAT32,
            arrayOf(
                -1,
                SEQUENCE_LENGTH,
                2
            )
        ),
        TensorSpec(DataType.FLOAT32, arrayOf(MAX_TENSOR_SIZE)),
    )

    override val version: Int
        get() = VERSION
    override val name: String
        get() = NAME

    override val fixedInputIndex: Int
        get() = FIXED_INPUT_INDEX

    /**
     * Matches the key under which getOutputBuffers registers allocatedStateBuffer.
     */
    override val stateIndex: Byte
        get() = 7

    override val maxSequenceLength: Int
        get() = MAX_TENSOR_SIZE

    /**
     * Dropping every buffer reference means the next prepareInputs starts without earlier input
     * buffers. clearState is left to the base class.
     */
    override fun clearBuffers() {
        probabilitiesInput = null
        locationsInput = null
        gisFeaturesInput = null
        transportModesBuffer = null
        probabilitiesBuffer = null
        transitionBuffer = null
        initialStateBuffer = null
        finalStateBuffer = null
        forwardBuffer = null
        backwardBuffer = null
        clearState()
    }

    /**
     * Only outputs 0 and 1 are read; the other six are allocated so the interpreter has somewhere
     * to write them. Empty arrays are passed as each reader's default value.
     */
    override fun parseOutput(): TransportModelOutput {
        val transportModes = readIntArray(transportModesBuffer, intArrayOf())
        val probabilities = readFloatMatrix(
            probabilitiesBuffer,
            PROBABILITY_COUNT,
            arrayOf(floatArrayOf())
        )
        return TransportModelOutput(transportModes, probabilities)
    }

    /**
     * Each input is written into its buffer in the order of inputSpecs. The state buffer is
     * rewound so it is read from position 0.
     */
    override fun prepareInputs(modelInput: TransportModelInput): Array<ByteBuffer> {
        probabilitiesInput =
            toBuffer(modelInput.probabilities, probabilitiesInput)
        locationsInput = toBuffer(modelInput.locations, locationsInput)
        gisFeaturesInput = toBuffer(modelInput.gisFeatures, gisFeaturesInput)

        allocatedStateBuffer.rewind()

        return arrayOf(
            probabilitiesInput!!,
            locationsInput!!,
            gisFeaturesInput!!,
            allocatedStateBuffer,
        )
    }

    override fun getOutputBuffers(): Map<Int, Any> {
        val outputs = HashMap<Int, Any>()
        // The batch size comes from the first input spec's leading dimension, which resizeInputs
        // updates via setBatchSize. For example, 4 events give a 36-float probability buffer, a
        // 16-element transition buffer, and 144-float forward and backward buffers.
        val batchSize = inputSpecs.first().shape.first()

        transportModesBuffer = allocateIntBuffer(batchSize)
        probabilitiesBuffer =
            allocateFloatBuffer(batchSize * PROBABILITY_COUNT)
        // This uses allocateBuffer rather than the float or int allocators because output 2 is
        // declared as a BOOL tensor of batch by batch.
        transitionBuffer = allocateBuffer(batchSize * batchSize)
        initialStateBuffer = allocateFloatBuffer(batchSize)
        finalStateBuffer = allocateFloatBuffer(batchSize)
        forwardBuffer =
            allocateFloatBuffer(batchSize * SEQUENCE_LENGTH * 2)
        backwardBuffer =
            allocateFloatBuffer(batchSize * SEQUENCE_LENGTH * 2)

        outputs[0] = transportModesBuffer!!
        outputs[1] = probabilitiesBuffer!!
        outputs[2] = transitionBuffer!!
        outputs[3] = initialStateBuffer!!
        outputs[4] = finalStateBuffer!!
        outputs[5] = forwardBuffer!!
        outputs[6] = backwardBuffer!!
        // Output 7 reuses the state input buffer, rewound to position 0, so input 3 and output 7
        // share one buffer.
        outputs[7] = allocatedStateBuffer.rewind()

        return outputs
    }

    override fun infer(modelInput: TransportModelInput): TransportModelOutput? {
        // There is one batch row per event, counted from the probabilities array.
        val batchSize = modelInput.probabilities.size
        resizeInputs(batchSize)
        return super.infer(modelInput)
    }

    /**
     * Does nothing when no interpreter is loaded, leaving every spec shape untouched.
     */
    private fun resizeInputs(batchSize: Int) {
        val tflite = interpreter ?: return

        inputSpecs.forEachIndexed { index, spec ->
            // The fixed input keeps its shape; all others follow the batch size
            if (index != fixedInputIndex) {
                spec.setBatchSize(batchSize)
                tflite.resizeInput(index, spec.shape)
            }
        }
        // TFLite needs allocateTensors after resizeInput before the new shapes can be used.
        tflite.allocateTensors()
    }

    /**
     * MAX_LOCATIONS and GIS_FEATURE_COUNT are public because the event mapper sizes its per-event
     * matrices with them. Changing either one changes both the declared input tensors and the
     * mapper's arrays.
     */
    companion object {
        private const val VERSION = 0
        private const val FIXED_INPUT_INDEX = 3
        private const val PROBABILITY_COUNT = 9
        private const val MAX_TENSOR_SIZE = 500
        private const val NAME = "TransportClassifierPostProc"

        const val MAX_LOCATIONS = 18
        const val SEQUENCE_LENGTH = 18
        private const val LOCATION_FEATURE_COUNT = 5
        const val GIS_FEATURE_COUNT = 8
    }
}
