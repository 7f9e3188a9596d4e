package com.dortelor.visitessentials

import com.dortelor.dsko.InferenceError
import com.dortelor.tflitemodel.InferenceResult
import kotlinx.serialization.Serializable

/**
 * Serializable wrapper around an [InferenceResult.Failure.InferenceError].
 */
@Serializable
class VisitEssentialsInferenceError(val error: InferenceResult.Failure.InferenceError) : InferenceError()
