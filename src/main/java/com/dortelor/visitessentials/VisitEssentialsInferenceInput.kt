/*
 * Bundles a visit input with a float state array into one serializable inference input.
 */
package com.dortelor.visitessentials

import com.dortelor.dsko.InferenceInput
import kotlinx.serialization.Serializable

/**
 * The nested visit input is also serializable, so the whole object serializes.
 */
@Serializable
class VisitEssentialsInferenceInput(
    val visitEssentialsInput: VisitEssentialsInput,
    val state: FloatArray
) : InferenceInput()
