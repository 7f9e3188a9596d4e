package com.dortelor.tflitemodel

import model.Model
import model.ModelSpec

/** Placeholder held for a required model until the real one is loaded; it refuses every inference. */
class DummyTestModel(override val spec: ModelSpec) : Model {
    override fun infer(inputs: List<FloatArray>): InferenceResult =
        InferenceResult.Failure(InferenceResult.Failure.InferenceError("Model `${spec.key}` is not loaded"))
}
