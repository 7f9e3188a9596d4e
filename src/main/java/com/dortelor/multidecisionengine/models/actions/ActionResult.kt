package com.dortelor.multidecisionengine.models.actions

import com.dortelor.multidecisionengine.models.Timeline
import com.dortelor.multidecisionengine.util.FromJson
import kotlinx.serialization.Serializable

/**
 * Contains the result of the evaluation.
 */
@Serializable
data class ActionResult(

    /**
     * Evaluation result.
     */
    var result: EvaluationResult,

    var evaluatedAt: String,

    /**
     * List of actions.
     */
    var actions: List<Action>,

    /**
     * List of actions for which the execution has failed.
     */
    var failedActions: List<Action>,

    val ruleEvaluationSummary: Map<String, Boolean> = mutableMapOf(),

    val userInformation: Map<String, String> = mutableMapOf()
) {

    /**
     * Encodes with the shared Timeline.jsonBuilder, so its settings, not a local configuration,
     * decide the output format.
     */
    fun toJson(): String = Timeline.jsonBuilder.encodeToString(serializer(), this)

    companion object {
        /**
         * Parses a JSON representation of an action result, and converts it into its corresponding model object.
         *
         * @param jsonString the JSON representation of an action result.
         * @return the action result.
         */
        fun fromJson(jsonString: String): ActionResult = FromJson(serializer(), jsonString)
    }
}
