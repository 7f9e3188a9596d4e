package com.dortelor.visitessentials

import com.dortelor.tflitemodel.InferenceResult

// Data class representing a failed clustering operation with error information
data class Failure(val error: InferenceResult.Failure.InferenceError) : ClusteringResult()
