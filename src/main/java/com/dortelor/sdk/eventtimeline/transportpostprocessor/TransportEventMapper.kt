/*
 * Turns a list of transport-classification event envelopes into the tensors the post-processing
 * model expects, and also into plain segments for when no model result is used. For each event,
 * toModelInput gathers one confidence row, one location matrix and one GIS matrix, sized by the
 * wrapper's MAX_LOCATIONS and GIS_FEATURE_COUNT, so row i of each array belongs to event i. The
 * segment builders read the same scaled-or-percentage confidences but keep them keyed by mode.
 */
package com.dortelor.sdk.eventtimeline.transportpostprocessor

import android.location.Location
import com.dortelor.core.model.events.GisFeatures
import com.dortelor.core.model.events.TransportClassificationEvent
import com.dortelor.sdk.events.EventEnvelope
import com.dortelor.sdk.events.EventSource
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode
import com.dortelor.sdk.eventtimeline.transportclassification.GisFeatureMatrix
import com.dortelor.sdk.ondevicecommon.ModelInput.buildLocationMatrix
import com.dortelor.sdk.ondevicecommon.TimeWindow
import app.gis.features.LocationFix

/**
 * thriftUtil is used only to convert each active model's location. Events are handled in list
 * order, and the post-processor later matches model output to them by index.
 */
fun List<EventEnvelope<TransportClassificationEvent>>.toModelInput(
    thriftUtil: EventSource
): TransportModelInput {
    val probsList = mutableListOf<FloatArray>()
    val locationsList = mutableListOf<Array<FloatArray>>()
    val gisList = mutableListOf<Array<FloatArray>>()

    for (env in this) {
        val event = env.event
        probsList.add(event.extractConfidences())

        val actLocations = extractLocations(thriftUtil, env)
        val timestamps = actLocations.keys.toList()
        // The window runs from the envelope timestamp to that timestamp plus the event's duration.
        // For example, 1000 and 30000 ms give 1000..31000.
        val timeWindow = TimeWindow(env.timestamp, env.timestamp + event.durationMillis)
        // The map's keys, not its GIS values, are passed as the timestamps argument. An event
        // without active models passes an empty list here.
        val locationMatrix = buildLocationMatrix(
            TransportPostProcessorModelWrapper.MAX_LOCATIONS, timestamps, timeWindow
        )
        val gisMatrix = GisFeatureMatrix.build(
            actLocations.values.toList(),
            TransportPostProcessorModelWrapper.MAX_LOCATIONS,
            TransportPostProcessorModelWrapper.GIS_FEATURE_COUNT
        )

        locationsList += locationMatrix
        gisList += gisMatrix
    }

    return TransportModelInput(
        probabilities = probsList.toTypedArray(),
        locations = locationsList.toTypedArray(),
        gisFeatures = gisList.toTypedArray()
    )
}

/**
 * Builds one row of the model's probability input. Codes that map to no mode, or to a mode with no
 * model output, are dropped, and duplicate keys keep the last value. The remaining values are
 * ordered by their model-output key. For example, unscaled {walk: 60, bus: 40} becomes 0.6 and 0.4
 * in key order.
 */
private fun TransportClassificationEvent.extractConfidences(): FloatArray {
    val scaledConfidences = scaledConfidences
    val source = scaledConfidences ?: confidences
    // Unscaled confidences are given as percentages
    val scale = if (scaledConfidences != null) 1f else 100f

    return source.mapNotNull { (code, value) ->
        ClassifiedTransportMode.fromEventConstant(code.toByte())?.let { mode ->
            mode.toModelOutput()?.to(value.toFloat() / scale)
        }
    }
        .toMap()
        .toSortedMap()
        .values
        .toFloatArray()
}

/**
 * Pairs each active model's converted location with its GIS route flags. associate keeps the last
 * entry when two locations are equal, and a null activeModels list yields an empty map.
 */
private fun extractLocations(
    thriftUtil: EventSource,
    env: EventEnvelope<TransportClassificationEvent>
): Map<Location, LocationFix?> {
    return env.event.activeModels?.associate {
        thriftUtil.toLocation(it.location) to it.gisFeatures.toRouteInfo()
    }?.toMap() ?: emptyMap()
}

/**
 * A missing GIS record yields null rather than a fix with all flags false.
 */
private fun GisFeatures?.toRouteInfo():LocationFix? {
    if (this == null) return null
    return LocationFix(hasBusRoute,hasTrainRoute,hasRailRoute)
}

/**
 * Builds a segment straight from the event, using the classifier's own mode and confidences. An
 * event whose transportMode maps to no mode yields null.
 */
fun EventEnvelope<TransportClassificationEvent>.toSegments(): TransportSegment? {
    val mode = ClassifiedTransportMode.fromEventConstant(event.transportMode)
        ?: return null

    val startTime = timestamp
    val endTime = timestamp + event.durationMillis

    val source = event.scaledConfidences ?: event.confidences
    // Uses the same scaling as extractConfidences, but codes are kept as modes and no model-output
    // mapping is required.
    val scale = if (event.scaledConfidences != null) 1f else 100f

    val probabilities = source.mapNotNull { (code, value) ->
        ClassifiedTransportMode.fromEventConstant(code.toByte())?.let { mode ->
            mode to (value.toFloat() / scale)
        }
    }.toMap()

    return TransportSegment(startTime, endTime, mode, probabilities)
}

fun List<EventEnvelope<TransportClassificationEvent>>.toSegments(): List<TransportSegment> {
    // Events with unknown modes are dropped, so the result may be shorter than the input.
    return mapNotNull { it.toSegments() }
}
