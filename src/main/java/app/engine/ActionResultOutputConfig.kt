package app.engine

import kotlinx.serialization.Serializable

/**
 * What an ActionResult carries besides the successful actions. Everything is off by default, so
 * ActionResultOutputConfig() gives the bare result.
 */
@Serializable
data class ActionResultOutputConfig(
    val includeRuleEvaluationSummary: Boolean = false,
    val includeFailedActions: Boolean = false,
    val includeUserAttributes: Boolean = false,
    val enableActionContext: Boolean = false,
    val includeDebugActions: Boolean = false,
    val includeAttributes: Boolean = false,
    val includeAttributeThresholds: Boolean = false,
    val includeConditionEvaluation: Boolean = false
)
