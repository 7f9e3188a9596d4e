/*
 * Refines a sequence of transport classifications with the post-processing model and returns
 * segments for them. process builds the model input from the events and runs the wrapper. It then
 * rebuilds segments from the model's modes and probabilities, or it falls back to segments made
 * from the events alone. The fallback is taken when inference returns null or when its output
 * doesn't line up with the input. Availability and reset are both delegated to the shared model
 * wrapper.
 */
package com.dortelor.sdk.eventtimeline.transportpostprocessor

import com.dortelor.core.model.events.TransportClassificationEvent
import com.dortelor.sdk.events.EventEnvelope
import com.dortelor.sdk.events.EventSource
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode
import com.dortelor.sdk.ondevicecommon.ModelPostProcessor

class TransportPostProcessor(
    private val transportPostProcessorModelWrapper: TransportPostProcessorModelWrapper,
    private val thriftUtil: EventSource,
) : ModelPostProcessor() {

    /**
     * On the model path the result is index-aligned with the input, one segment per event. The
     * fallback path drops events with unknown modes.
     */
    fun process(
        transportClassifications: List<EventEnvelope<TransportClassificationEvent>>
    ): List<TransportSegment> {
        val modelInput = transportClassifications.toModelInput(thriftUtil)
        val modelOutput = transportPostProcessorModelWrapper.infer(modelInput)
        return if (modelOutput != null) {
            buildSegments(transportClassifications, modelOutput)
        } else {
            transportClassifications.toSegments()
        }
    }

    override fun onPrepare() {
    }

    override fun isAvailable(): Boolean {
        return transportPostProcessorModelWrapper.isLoaded
    }

    /**
     * Buffers are cleared before the model is reset, so the next prepareInputs call hands toBuffer
     * a null buffer for each input.
     */
    override fun reset() {
        transportPostProcessorModelWrapper.clearBuffers()
        transportPostProcessorModelWrapper.resetModel()
    }

    /**
     * Turns each output row into a map from mode to probability, using the column index as the
     * mode index. Columns that fromModelOutput can't map are left out; for example, a 9-float row
     * where only 7 indices map gives a 7-entry map.
     */
    private fun buildProbabilityMaps(
        output: TransportModelOutput
    ): List<Map<ClassifiedTransportMode, Float>> {
        return output.probablities.map { p ->
            p.withIndex()
                .mapNotNull { (index, value) ->
                    ClassifiedTransportMode.fromModelOutput(index, false)
                        ?.let { it to value }
                }
                .toMap()
        }
    }

    private fun buildSegments(
        inputClassifications: List<EventEnvelope<TransportClassificationEvent>>,
        output: TransportModelOutput,
    ): List<TransportSegment> {
        // mapNotNull drops unknown mode indices, which shortens this list and triggers the
        // fallback below. For example, 3 events with one unmapped index leave 2 modes.
        val modes = extractModes(output)
        val probabilityMaps = buildProbabilityMaps(output)

        // Fall back to the original classifications when the model output does not line up
        if (inputClassifications.size != probabilityMaps.size ||
                inputClassifications.size != modes.size) {
            return inputClassifications.toSegments()
        }

        // Segment times come from the original events; only the mode and probabilities come from
        // the model.
        return inputClassifications.mapIndexed { index, classification ->
            val startTime = classification.timestamp
            val endTime = classification.timestamp + classification.event.durationMillis
            val mode = modes[index]
            val probabilities = probabilityMaps[index]

            TransportSegment(startTime, endTime, mode, probabilities)
        }
    }

    private fun extractModes(output: TransportModelOutput): List<ClassifiedTransportMode> =
        output.transportModes.mapNotNull {
            ClassifiedTransportMode.fromModelOutput(it, false)
        }
}
