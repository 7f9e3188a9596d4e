/*
 * Models the module's result as a sealed choice: a success holding a ModelOutput, a float state
 * array and a string payload, or a failure holding an InferenceError; every variant must supply a
 * message.
 */
package com.dortelor.visitessentials

import com.dortelor.dsko.InferenceError
import com.dortelor.dsko.ModuleOutput
import com.dortelor.dsko.NamedWithAttributes
import com.dortelor.dsko.NamedWithDetail
import kotlinx.serialization.Serializable

@Serializable
sealed class VisitEssentialsInferenceOutput : ModuleOutput() {
    abstract override val message: String

    /**
     * The payload defaults to an empty LinkedHashMap, so entries keep insertion order.
     */
    data class VisitEssentialsSuccess(
        val output: ModelOutput,
        val state: FloatArray,
        override val message: String,
        override val payload: Map<String, String> = linkedMapOf()
    ) : VisitEssentialsInferenceOutput(), NamedWithAttributes

    data class VisitEssentialsFailure(
        override val error: InferenceError,
        override val message: String
    ) : VisitEssentialsInferenceOutput(), NamedWithDetail
}
