/*
 * Runs a test-only InferencePipeline for visit clustering over a stub model. VisitPipeline asks
 * for model "dbscan" version "1", builds a LocationClusterer once models load, and maps the
 * clusterer's result to a success with centroid attributes or to a failure. NeighbourModel reads
 * interleaved x,y inputs, needs at least 200 points, and labels the points near the last one. The
 * tests cover running before any model is loaded, a rejected model version, a successful
 * clustering, and an inference exception surfacing as a runtime error.
 */
package com.dortelor.visitessentials

import com.dortelor.dsko.InferencePipeline
import com.dortelor.tflitemodel.InferenceResult
import kotlinx.datetime.LocalDateTime
import model.Model
import model.ModelSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.abs

/** A DBSCAN-like model: points within 0.01 degrees of the newest point get label 1, the others 0. */
private class NeighbourModel(override val spec: ModelSpec) : Model {
    /**
     * inputs[0] holds pairs, so n is half its length. The newest point is the last pair, at 2n-2
     * and 2n-1.
     */
    override fun infer(inputs: List<FloatArray>): InferenceResult {
        val xy = inputs[0]
        val n = xy.size / 2
        // This throw is what the short-state test relies on to reach InferenceRuntimeException.
        if (n < 200) throw IllegalArgumentException("expected 200 points, got $n")
        val labels = FloatArray(n) { i ->
            if (abs(xy[2 * i] - xy[2 * n - 2]) < 0.01f && abs(xy[2 * i + 1] - xy[2 * n - 1]) < 0.01f) 1f else 0f
        }
        return InferenceResult.Success(listOf(labels))
    }
}

/** The visit pipeline as a host builds it on dsko: the clustering model is required, then each stationary is clustered. */
private class VisitPipeline : InferencePipeline<VisitEssentialsInferenceInput, VisitEssentialsInferenceOutput>() {
    /**
     * initModels compares against this spec. A model with version "2" is refused in the first
     * test.
     */
    override val requiredModels = listOf(ModelSpec("dbscan", "1"))
    private lateinit var clusterer: LocationClusterer

    override fun onModelsLoaded() {
        // `models` is filled by the base class before this callback runs, and getValue throws if
        // "dbscan" is missing.
        clusterer = LocationClusterer(models.getValue("dbscan"))
    }

    override fun infer(inferenceInput: VisitEssentialsInferenceInput): VisitEssentialsInferenceOutput {
        val stationary = inferenceInput.visitEssentialsInput.stationary
        // The stay and the stored state go to the clusterer together.
        return when (val result = clusterer.cluster(LocationClusteringInput(stationary, inferenceInput.state))) {
            is ClusterSuccess -> VisitEssentialsInferenceOutput.VisitEssentialsSuccess(
                ModelOutput(), inferenceInput.state, "clustered",
                linkedMapOf("lat" to String.format(java.util.Locale.ROOT, "%.4f", result.newCentroid.latitude), "lon" to String.format(java.util.Locale.ROOT, "%.4f", result.newCentroid.longitude))
            )
            is Failure -> VisitEssentialsInferenceOutput.VisitEssentialsFailure(VisitEssentialsInferenceError(result.error), "failed")
        }
    }
}

class VisitClusteringPipelineTest {
    private val start = LocalDateTime(2026, 3, 2, 8, 0)

    private fun input(): VisitEssentialsInferenceInput {
        // 200 slots of 8 floats, with latitude and longitude at offsets 0 and 1 of each slot.
        val state = FloatArray(200 * 8)
        // two earlier stays near the new one, one far away (slot 0 falls out of the last 200 points)
        listOf(1 to (52.520f to 13.400f), 2 to (52.522f to 13.402f), 3 to (48.1f to 11.5f)).forEach { (slot, p) ->
            state[slot * 8] = p.first
            state[slot * 8 + 1] = p.second
        }
        // The new stay, 0.002 degrees on from slot 2 on both axes.
        return VisitEssentialsInferenceInput(VisitEssentialsInput(true, Stationary(52.524f, 13.404f, start)), state)
    }

    @Test
    fun clustersANewStayWithItsNeighboursOnceTheModelIsValidated() {
        val pipeline = VisitPipeline()
        // Running before initModels gives ModelLoadingFailed instead of calling infer.
        assertTrue(pipeline.run(input()).output is InferencePipeline.ModelLoadingFailed)
        assertFalse(pipeline.initModels(listOf(NeighbourModel(ModelSpec("dbscan", "2")))))

        assertTrue(pipeline.initModels(listOf(NeighbourModel(ModelSpec("dbscan", "1")))))
        val out = pipeline.run(input()).output as VisitEssentialsInferenceOutput.VisitEssentialsSuccess
        // Consistent with the mean of the three points within 0.01 degrees: latitude (52.520 +
        // 52.522 + 52.524) / 3 = 52.522 and longitude (13.400 + 13.402 + 13.404) / 3 = 13.402. The
        // far stay in slot 3 is left out.
        assertEquals(mapOf("lat" to "52.5220", "lon" to "13.4020"), out.getAttributes())
    }

    @Test
    fun aFailingInferenceIsReturnedAsARuntimeError() {
        val pipeline = VisitPipeline()
        assertTrue(pipeline.initModels(listOf(NeighbourModel(ModelSpec("dbscan", "1")))))
        val short = VisitEssentialsInferenceInput(input().visitEssentialsInput, FloatArray(10 * 8))
        // a state shorter than 200 stays makes the decoder throw inside run()
        assertTrue(pipeline.run(short).output is InferencePipeline.InferenceRuntimeException)
    }
}
