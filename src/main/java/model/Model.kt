package model

import com.dortelor.tflitemodel.InferenceResult

/** A loaded model: its spec and one inference over float input tensors. */
interface Model {
    val spec: ModelSpec

    fun infer(inputs: List<FloatArray>): InferenceResult
}
