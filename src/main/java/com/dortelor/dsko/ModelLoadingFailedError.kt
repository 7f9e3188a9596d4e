package com.dortelor.dsko

import model.ModelSpec
import kotlinx.serialization.Serializable

/**
 * requiredModels is serialized with the error, so ModelSpec must be serializable too.
 */
@Serializable
internal class ModelLoadingFailedError(
    val requiredModels: List<ModelSpec> // what we needed to load
) : InferenceError()
