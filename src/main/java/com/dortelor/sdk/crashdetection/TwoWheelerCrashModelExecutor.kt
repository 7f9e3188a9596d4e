/*
 * Prepares two-wheeler crash model input from a buffered window and converts the model's
 * CrashModelOutput into a CrashResult, while CrashModelExecutor supplies the buffering,
 * segmentation and timing. classifyWindow returns null for any input whose array shapes are wrong.
 * buildPrediction uses the window index to place the result relative to the transport start. One
 * preallocated 900x4 buffer is reused for every input.
 */
package com.dortelor.sdk.crashdetection

import android.location.Location
import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.crashdetection.api.CrashDetectionState
import com.dortelor.sdk.logging.TaggedLogger
import com.dortelor.sdk.ondevicecommon.ClassificationWindow
import com.dortelor.sdk.ondevicecommon.FeatureExtractor
import com.dortelor.sdk.ondevicecommon.ModelOutput
import com.dortelor.sdk.ondevicecommon.WindowSegmenter
import com.dortelor.sdk.util.Clock
import model.ModelDescriptor

@InjectUsing(componentName = "TwoWheelerCrashModelExecutor")
class TwoWheelerCrashModelExecutor(
    val logger: TaggedLogger,
    val timeProvider: Clock,
    modelWrapper: TwoWheelerCrashModelWrapper,
) : CrashModelExecutor(logger, timeProvider, modelWrapper) {
    // 900x4 buffer handed to every model input this executor builds
    private val sampleBuffer: Array<FloatArray> = Array(900) { FloatArray(4) }

    /**
     * Row count checked against both the samples and the buffer during validation.
     */
    override val sampleCount: Int
        get() = 900

    override val windowDurationMillis: Long
        get() = TwoWheelerCrashModelWrapper.WINDOW_DURATION_MILLIS

    override fun classifyWindow(windowToClassify: ClassificationWindow): CrashModelInput? {
        // Buffered samples plus their timestamps form the sample matrix, and the window, segmented
        // with the base's config, yields 9 feature rows.
        val metadata = toSampleMatrix(bufferedSamples(), this.bufferedTimestamps())
        val actives = FeatureExtractor.extract(9, WindowSegmenter.segment(this.segmenterConfig(), windowToClassify), windowToClassify)
        val carModelInput = CrashModelInput(actives, metadata, sampleBuffer)
        if (!isValidInput(carModelInput)) return null
        return carModelInput
    }

    /**
     * Accepts only 900 rows of 4 for samples and buffer and 9 rows of 5 for features; each size
     * test short-circuits before [0] is read, so empty arrays fail rather than throw.
     */
    private fun isValidInput(modelInput: CrashModelInput): Boolean {
        val b = modelInput.samples
        val bIsValid = b.size == sampleCount && b[0].size == 4

        val c = modelInput.buffer
        val cIsValid = c.size == sampleCount && c[0].size == 4

        val a = modelInput.features
        val aIsValid = a.size == 9 && a[0].size == 5

        return bIsValid && cIsValid && aIsValid
    }

    override fun buildPrediction(
        window: Int,
        modelOutput: ModelOutput,
        transportStartTime: Long,
        models: List<ModelDescriptor>
    ): CrashResult {
        // A ModelOutput that is not a CrashModelOutput makes this cast throw ClassCastException.
        return buildPrediction(
            window, modelOutput as CrashModelOutput, transportStartTime, models
        )
    }

    protected fun buildPrediction(
        window: Int,
        modelOutput: CrashModelOutput,
        transportStartTime: Long,
        models: List<ModelDescriptor>
    ): CrashResult {
        val windowStart = (window * windowDurationMillis) + transportStartTime
        // toLong truncates the offset: window 1 with a 5000 ms window and transport start 0 gives
        // windowStart 5000, and a magnitudeThreshold of 12.9 adds 12, so the timestamp is 5012.
        val timestamp = windowStart + modelOutput.magnitudeThreshold.toLong()
        return CrashResult.Builder()
            .prediction(modelOutput.predictionThreshold)
            .timestamp(timestamp)
            .location(
                Location("").apply {
                    latitude = modelOutput.peakSpeed.toDouble()
                    longitude = modelOutput.maxDeltaV.toDouble()
                    time = timestamp
                }
            )
            .speedThreshold(modelOutput.speedThreshold)
            .confidenceThreshold(modelOutput.confidenceThreshold)
            .deltaVThreshold(modelOutput.deltaVThreshold)
            .minConfidence(modelOutput.minConfidence)
            .crashDetectionState(CrashDetectionState.of(modelOutput.speedAtImpact))
            .severity(modelOutput.severity)
            .models(models)
            .build()
    }
}
