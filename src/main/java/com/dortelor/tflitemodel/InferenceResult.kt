package com.dortelor.tflitemodel

import kotlinx.serialization.Serializable

/** The outcome of one model inference: the output tensors, or the error. */
sealed class InferenceResult {
    class Success(val outputs: List<FloatArray>) : InferenceResult()

    class Failure(val error: InferenceError) : InferenceResult() {
        @Serializable
        data class InferenceError(val message: String)
    }
}
