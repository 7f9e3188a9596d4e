/*
 * Wraps a TFLite car crash model for its TfliteModelWrapper base, which drives the calls using the
 * specs, counts and name given here. prepareInputs turns a CarModelInput into four input buffers,
 * buildOutputs registers eleven output buffers by index, and readOutput turns those outputs into a
 * CrashDetectionThresholds with a severity. Buffers live in fields and are reused across runs
 * until reset clears them. The last input and output 8 both use the base's shared buffer.
 */
package com.dortelor.sdk.crashdetection;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.configuration.ConfigurationManager;
import com.dortelor.sdk.logging.LogSink;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.ondevicecommon.BufferUtils;
import com.dortelor.sdk.ondevicecommon.ModelExecutor;
import com.dortelor.sdk.ondevicecommon.ModelFileLoader;
import com.dortelor.sdk.ondevicecommon.TensorSpec;
import com.dortelor.sdk.ondevicecommon.TfliteModelWrapper;
import com.dortelor.sdk.util.Clock;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.tensorflow.lite.DataType;

@InjectUsing(
        componentName = "CarCrashModelWrapper")
public class CarCrashModelWrapper extends TfliteModelWrapper<CarModelInput, CrashDetectionThresholds> {
    /**
     * Window and channel sizes for the first two inputs: each is a 900 by 4 float tensor, 3600
     * values.
     */
    public static final int SAMPLE_WINDOW_SIZE = 900;
    public static final int CHANNEL_COUNT = 4;
    /**
     * Same values as the 9 by 5 shape of the third input spec, which that spec writes as literals.
     */
    public static final int FEATURE_COUNT = 9;
    public static final int STEP_COUNT = 5;
    /**
     * Element count of the fourth input and of output 8, which use the same shared buffer, so the
     * two specs must stay equal.
     */
    public static final int INPUT_SIZE = 3663;
    /**
     * Nine seconds, that is 9000 ms.
     */
    public static final long TIMEOUT_MS =TimeUnit.SECONDS.toMillis(9);
    /**
     * Must match the lengths of INPUT_SPECS and OUTPUT_SPECS and of the array and map built from
     * them.
     */
    private static final int INPUT_COUNT = 4;
    private static final int OUTPUT_COUNT = 11;
    private static final String NAME = "CrashDetector";
    /**
     * Order matters: prepareInputs returns buffers in this same order, first samples, second
     * samples, features, then the shared buffer.
     */
    private static final TensorSpec[] INPUT_SPECS = {
            new TensorSpec(DataType.FLOAT32, SAMPLE_WINDOW_SIZE, CHANNEL_COUNT),
            new TensorSpec(DataType.FLOAT32, SAMPLE_WINDOW_SIZE, CHANNEL_COUNT),
            new TensorSpec(DataType.FLOAT32, 9, 5),
            new TensorSpec(DataType.FLOAT32, 3663)
    };
    /**
     * Indices 0 to 10 match the keys used in buildOutputs; every entry is a single float except
     * index 8.
     */
    private static final TensorSpec[] OUTPUT_SPECS = {
            new TensorSpec(DataType.FLOAT32, 1),
            new TensorSpec(DataType.FLOAT32, 1),
            new TensorSpec(DataType.FLOAT32, 1),
            new TensorSpec(DataType.FLOAT32, 1),
            new TensorSpec(DataType.FLOAT32, 1),
            new TensorSpec(DataType.FLOAT32, 1),
            new TensorSpec(DataType.FLOAT32, 1),
            new TensorSpec(DataType.FLOAT32, 1),
            new TensorSpec(DataType.FLOAT32, INPUT_SIZE),
            new TensorSpec(DataType.FLOAT32, 1),
            new TensorSpec(DataType.FLOAT32, 1)
    };

    /**
     * The input buffers are filled by prepareInputs and kept for reuse; the scalar buffers below
     * back outputs 0 to 7, 9 and 10 and are the ones readOutput reads.
     */
    @Nullable
    private ByteBuffer firstInputBuffer;
    @Nullable
    private ByteBuffer secondInputBuffer;
    @Nullable
    private ByteBuffer thirdInputBuffer;
    @Nullable
    private ByteBuffer firstScalarBuffer;
    @Nullable
    private ByteBuffer secondScalarBuffer;
    @Nullable
    private ByteBuffer thirdScalarBuffer;
    @Nullable
    private ByteBuffer fourthScalarBuffer;
    @Nullable
    private ByteBuffer fifthScalarBuffer;
    @Nullable
    private ByteBuffer sixthScalarBuffer;
    @Nullable
    private ByteBuffer seventhScalarBuffer;
    @Nullable
    private ByteBuffer eighthScalarBuffer;
    @Nullable
    private ByteBuffer ninthScalarBuffer;
    @Nullable
    private ByteBuffer classIndexBuffer;

    public CarCrashModelWrapper(Context context, TaggedLogger log,
                                ModelFileLoader modelFileLoader, Clock clock,
                                ConfigurationManager configurationManager,
                                LogSink logSink, ModelExecutor modelExecutor) {
        super(context, log, modelFileLoader, clock, configurationManager, logSink, modelExecutor);
    }

    @Override
    public int getInputCount() {
        return INPUT_COUNT;
    }

    @Override
    protected Map<Integer, Object> buildOutputs() {
        Map<Integer, Object> outputs = new HashMap<>();

        // Each field is passed back into ensureBuffer with a size of one and the result stored
        // again, so the same buffer serves this run and the next.
        firstScalarBuffer = BufferUtils.ensureBuffer(firstScalarBuffer, 1);
        secondScalarBuffer = BufferUtils.ensureBuffer(secondScalarBuffer, 1);
        thirdScalarBuffer = BufferUtils.ensureBuffer(thirdScalarBuffer, 1);
        fourthScalarBuffer = BufferUtils.ensureBuffer(fourthScalarBuffer, 1);
        fifthScalarBuffer = BufferUtils.ensureBuffer(fifthScalarBuffer, 1);
        sixthScalarBuffer = BufferUtils.ensureBuffer(sixthScalarBuffer, 1);
        seventhScalarBuffer = BufferUtils.ensureBuffer(seventhScalarBuffer, 1);
        eighthScalarBuffer = BufferUtils.ensureBuffer(eighthScalarBuffer, 1);
        ninthScalarBuffer = BufferUtils.ensureBuffer(ninthScalarBuffer, 1);
        classIndexBuffer = BufferUtils.ensureBuffer(classIndexBuffer, 1);

        // Rewinding puts each buffer at position zero, so the model writes its value at the start
        // and readOutput reads the value just written.
        outputs.put(0, ((Buffer) firstScalarBuffer).rewind());
        outputs.put(1, ((Buffer) secondScalarBuffer).rewind());
        outputs.put(2, ((Buffer) thirdScalarBuffer).rewind());
        outputs.put(3, ((Buffer) fourthScalarBuffer).rewind());
        outputs.put(4, ((Buffer) fifthScalarBuffer).rewind());
        outputs.put(5, ((Buffer) sixthScalarBuffer).rewind());
        outputs.put(6, ((Buffer) seventhScalarBuffer).rewind());
        outputs.put(7, ((Buffer) eighthScalarBuffer).rewind());
        // Output 8 reuses the shared buffer that is also passed as the last input.
        outputs.put(8, ((Buffer) getSharedBuffer()).rewind());
        outputs.put(9, ((Buffer) ninthScalarBuffer).rewind());
        outputs.put(10, ((Buffer) classIndexBuffer).rewind());

        return outputs;
    }

    @Override
    protected Integer getOutputCount() {
        return OUTPUT_COUNT;
    }

    @Override
    protected TensorSpec[] getInputSpecs() {
        return INPUT_SPECS;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected ByteBuffer[] prepareInputs(CarModelInput nnInput) {
        firstInputBuffer = BufferUtils.toBuffer(nnInput.firstSamples, firstInputBuffer);
        secondInputBuffer = BufferUtils.toBuffer(nnInput.secondSamples, secondInputBuffer);
        thirdInputBuffer = BufferUtils.toBuffer(nnInput.features, thirdInputBuffer);

        ((Buffer) getSharedBuffer()).rewind();
        return new ByteBuffer[]{
                firstInputBuffer,
                secondInputBuffer,
                thirdInputBuffer,
                getSharedBuffer()
        };
    }

    @Override
    protected byte getDataType() {
        return 0;
    }

    @Override
    protected TensorSpec[] getOutputSpecs() {
        return OUTPUT_SPECS;
    }

    @Override
    public int getInputSize() {
        return INPUT_SIZE;
    }

    @Override
    public synchronized void reset() {
        firstInputBuffer = null;
        secondInputBuffer = null;
        thirdInputBuffer = null;
        releaseBuffers();
        firstScalarBuffer = null;
        secondScalarBuffer = null;
        thirdScalarBuffer = null;
        eighthScalarBuffer = null;
        fourthScalarBuffer = null;
        fifthScalarBuffer = null;
        sixthScalarBuffer = null;
        seventhScalarBuffer = null;
        ninthScalarBuffer = null;
        classIndexBuffer = null;
    }

    @Override
    protected CrashDetectionThresholds readOutput() {
        // One holder array is shared by the nine float reads; each value is copied out with [0]
        // before the next read, so the reuse loses nothing.
        float[] scalarHolder = {0f};
        float crashPrediction = BufferUtils.readFloats(firstScalarBuffer, scalarHolder)[0];
        float detectedByMagnitude = BufferUtils.readFloats(secondScalarBuffer, scalarHolder)[0];
        float speedAtImpact = BufferUtils.readFloats(thirdScalarBuffer, scalarHolder)[0];
        float deltaV = BufferUtils.readFloats(fourthScalarBuffer, scalarHolder)[0];
        float detectedBySpeedInWindow = BufferUtils.readFloats(fifthScalarBuffer, scalarHolder)[0];
        float detectedByDeltaVInProfile = BufferUtils.readFloats(sixthScalarBuffer, scalarHolder)[0];
        float speedPeak = BufferUtils.readFloats(seventhScalarBuffer, scalarHolder)[0];
        float maxDeltaVFeature = BufferUtils.readFloats(eighthScalarBuffer, scalarHolder)[0];
        float minConfidence = BufferUtils.readFloats(ninthScalarBuffer, scalarHolder)[0];
        // The class index has its own holder seeded with -1 and is truncated to int before
        // fromCode maps it; for example 2.0 becomes 2 and MEDIUM, 2.7 also becomes 2, and 0 or 4
        // give INVALID.
        int crashClassIndex = (int) BufferUtils.readFloats(classIndexBuffer, new float[] {-1f})[0];

        return new CrashDetectionThresholds.Builder()
                .predictionThreshold(crashPrediction)
                .magnitudeThreshold(detectedByMagnitude)
                .speedThreshold(speedAtImpact)
                .deltaVThreshold(deltaV)
                .confidenceThreshold(detectedBySpeedInWindow)
                .peakSpeed(detectedByDeltaVInProfile)
                .maxDeltaV(speedPeak)
                .minConfidence(maxDeltaVFeature)
                .speedAtImpact(minConfidence)
                .severity(CrashDetectionThresholds.fromCode(crashClassIndex))
                .build();
    }
}
