/*
 * Adapts a TensorFlow Lite crash model to CrashModelInput and CrashModelOutput. fillInputBuffers
 * writes the accelerometer, magnetometer and gyroscope arrays into reusable buffers and returns
 * them together with the shared buffer. buildOutputs allocates one-float buffers and keys them by
 * output slot. After a run, parseOutput reads those same fields into a CrashModelOutput. The
 * shared buffer serves as both the last input and an output, and releaseBuffers drops every
 * buffer, so buildOutputs must run again before parseOutput.
 */
package com.dortelor.sdk.crashdetection;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.EntryFilter;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.configuration.ConfigurationManager;
import com.dortelor.sdk.logging.LogSink;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.ondevicecommon.Interpolator2;
import com.dortelor.sdk.ondevicecommon.ModelExecutor;
import com.dortelor.sdk.ondevicecommon.ModelFileLoader;
import com.dortelor.sdk.ondevicecommon.TensorSpec;
import com.dortelor.sdk.ondevicecommon.TfliteModelWrapper;
import com.dortelor.sdk.util.Clock;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.tensorflow.lite.DataType;

@InjectUsing(componentName = "TwoWheelerCrashModelWrapper")
public class TwoWheelerCrashModelWrapper extends TfliteModelWrapper<CrashModelInput, CrashModelOutput> {

    /**
     * 900 rows over the 9-second window gives one row every 10 ms if the rows are evenly spaced.
     */
    public final static int WINDOW_SIZE = 900;
    public static final int CHANNEL_COUNT = 4;
    public static final int FEATURE_COUNT = 9;
    public static final int BATCH_COUNT = 5;
    /**
     * Element count of the flat shared tensor, used in the last input spec and in output slot 8,
     * and returned by getInputSize.
     */
    public static final int INPUT_SIZE = 14455;
    /**
     * 9 seconds converts to 9000 ms.
     */
    public static final long WINDOW_DURATION_MILLIS = TimeUnit.SECONDS.toMillis(9);
    private static final String NAME = "CrashDetector2w";
    private static final int INPUT_COUNT = 5;
    private static final int OUTPUT_COUNT = 3;

    /**
     * Tensor order: two 900×4 float tensors of 3600 values each, a 9×5 tensor of 45 values, then
     * the flat INPUT_SIZE tensor. The order must match the array that fillInputBuffers returns.
     */
    private static final TensorSpec[] INPUT_SPECS = new TensorSpec[]{
            new TensorSpec(DataType.FLOAT32, WINDOW_SIZE, CHANNEL_COUNT),
            new TensorSpec(DataType.FLOAT32, WINDOW_SIZE, CHANNEL_COUNT),
            new TensorSpec(DataType.FLOAT32, FEATURE_COUNT, BATCH_COUNT),
            new TensorSpec(DataType.FLOAT32, INPUT_SIZE)
    };
    /**
     * Eleven float outputs. Index 8 holds INPUT_SIZE values and every other index holds one.
     * getOutputCount reports this length, 11.
     */
    private static final TensorSpec[] OUTPUT_SPECS = new TensorSpec[]{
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
     * Each buffer is passed back to Interpolator2 on the next call and replaced by the buffer it
     * returns.
     */
    @Nullable
    private ByteBuffer accelBuffer;
    @Nullable
    private ByteBuffer gyroBuffer;
    @Nullable
    private ByteBuffer magBuffer;
    @Nullable
    private ByteBuffer featureBuffer;
    @Nullable
    private ByteBuffer speedBuffer;
    @Nullable
    private ByteBuffer headingBuffer;
    @Nullable
    private ByteBuffer tiltBuffer;
    @Nullable
    private ByteBuffer rotationBuffer;
    @Nullable
    private ByteBuffer pressureBuffer;
    @Nullable
    private ByteBuffer gravityBuffer;
    @Nullable
    private ByteBuffer linearBuffer;
    @Nullable
    private ByteBuffer stateBuffer;
    @Nullable
    private ByteBuffer outputBuffer;

    public TwoWheelerCrashModelWrapper(Context context, TaggedLogger logger, ModelFileLoader modelFileLoader, Clock clock, ConfigurationManager configurationManager, LogSink logSink, ModelExecutor modelExecutor) {
        super(context, logger, modelFileLoader, clock, configurationManager, logSink, modelExecutor);
    }

    @Override
    public int getBatchCount() {
        return BATCH_COUNT;
    }

    @Override
    protected Map<Integer, Object> buildOutputs() {
        Map<Integer, Object> outputs = new HashMap<>();
        // Key for the first output slot, 0. Each putRewoundBuffer result becomes the key for the
        // next call.
        Integer index = 0;
        // Each single-value output gets a buffer sized for one float before it is keyed.
        featureBuffer = Interpolator2.allocateFloatBuffer(featureBuffer, 1);
        speedBuffer = Interpolator2.allocateFloatBuffer(speedBuffer, 1);
        headingBuffer = Interpolator2.allocateFloatBuffer(headingBuffer, 1);
        tiltBuffer = Interpolator2.allocateFloatBuffer(tiltBuffer, 1);
        rotationBuffer = Interpolator2.allocateFloatBuffer(rotationBuffer, 1);
        pressureBuffer = Interpolator2.allocateFloatBuffer(pressureBuffer, 1);
        gravityBuffer = Interpolator2.allocateFloatBuffer(gravityBuffer, 1);
        linearBuffer = Interpolator2.allocateFloatBuffer(linearBuffer, 1);
        stateBuffer = Interpolator2.allocateFloatBuffer(stateBuffer, 1);
        outputBuffer = Interpolator2.allocateFloatBuffer(outputBuffer, 1);
        Integer index0 = EntryFilter.putRewoundBuffer(featureBuffer, outputs, index, 1);
        Integer index1 = EntryFilter.putRewoundBuffer(speedBuffer, outputs, index0, 2);
        Integer index2 = EntryFilter.putRewoundBuffer(headingBuffer, outputs, index1, 3);
        Integer index3 = EntryFilter.putRewoundBuffer(tiltBuffer, outputs, index2, 4);
        Integer index4 = EntryFilter.putRewoundBuffer(rotationBuffer, outputs, index3, 5);
        Integer index5 = EntryFilter.putRewoundBuffer(pressureBuffer, outputs, index4, 6);
        Integer index6 = EntryFilter.putRewoundBuffer(gravityBuffer, outputs, index5, 7);
        Integer index7 = EntryFilter.putRewoundBuffer(linearBuffer, outputs, index6, 8);
        // The shared buffer is both the last model input and output slot 8
        outputs.put(index7, getSharedBuffer().rewind());
        // Key 9 is set directly rather than taken from the chain.
        Integer index8 = 9;
        Integer index9 = EntryFilter.putRewoundBuffer(stateBuffer, outputs, index8, 10);
        // outputBuffer goes under the key returned when stateBuffer was added, and parseOutput
        // reads the latency code from it.
        outputs.put(index9, outputBuffer.rewind());
        return outputs;
    }

    @Override
    protected Integer getOutputCount() {
        // Counts the spec array, so it returns 11.
        return OUTPUT_SPECS.length;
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
    protected byte getModelId() {
        // Constant model id handed to the base wrapper.
        return 6;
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
    public synchronized void releaseBuffers() {
        accelBuffer = null;
        gyroBuffer = null;
        magBuffer = null;
        // Shared buffers are released in the middle so that every field and the shared buffer are
        // dropped in one call.
        releaseSharedBuffers();
        featureBuffer = null;
        speedBuffer = null;
        headingBuffer = null;
        linearBuffer = null;
        tiltBuffer = null;
        rotationBuffer = null;
        pressureBuffer = null;
        gravityBuffer = null;
        stateBuffer = null;
        outputBuffer = null;
    }

    @Override
    protected CrashModelOutput parseOutput() {
        // One scratch array is reused for every single-value read. Each value is copied into a
        // primitive local before the next read overwrites it.
        float[] buffer = new float[]{0f};
        float feature = Interpolator2.readFloats(featureBuffer, buffer)[0];
        float speed = Interpolator2.readFloats(speedBuffer, buffer)[0];
        float heading = Interpolator2.readFloats(headingBuffer, buffer)[0];
        float tilt = Interpolator2.readFloats(tiltBuffer, buffer)[0];
        float rotation = Interpolator2.readFloats(rotationBuffer, buffer)[0];
        float pressure = Interpolator2.readFloats(pressureBuffer, buffer)[0];
        float gravity = Interpolator2.readFloats(gravityBuffer, buffer)[0];
        float linear = Interpolator2.readFloats(linearBuffer, buffer)[0];
        float state = Interpolator2.readFloats(stateBuffer, buffer)[0];
        // The latency uses its own array preset to -1. The int cast truncates toward zero, so 2.7
        // becomes 2 and -1.0 stays -1, and fromCode then maps that integer to a latency.
        float rawLatency = Interpolator2.readFloats(outputBuffer, new float[]{-1f})[0];
        int crashReportLatency = (int) rawLatency;
        return new CrashModelOutput.Builder()
                .feature(feature)
                .speed(speed)
                .heading(heading)
                .tilt(tilt)
                .rotation(rotation)
                .pressure(pressure)
                .gravity(gravity)
                .linear(linear)
                .state(state)
                .crashReportLatency(CrashModelOutput.fromCode(crashReportLatency))
                .build();
    }

    @Override
    protected ByteBuffer[] fillInputBuffers(CrashModelInput input) {
        // The sensor arrays are written in the order accel, mag, gyro, but the returned array
        // follows the tensor order accel, gyro, mag, shared.
        accelBuffer = Interpolator2.writeFloats(input.accelData, accelBuffer);
        magBuffer = Interpolator2.writeFloats(input.magData, magBuffer);
        gyroBuffer = Interpolator2.writeFloats(input.gyroData, gyroBuffer);
        // Rewinding lets the model read the shared buffer from position 0 even after an earlier
        // run moved it.
        getSharedBuffer().rewind();
        return new ByteBuffer[]{accelBuffer, gyroBuffer, magBuffer, getSharedBuffer()};
    }
}
