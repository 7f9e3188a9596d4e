package com.dortelor.multidecisionengine.models.actions

import kotlinx.serialization.Serializable

/**
 * Reason for an action.
 *
 * @property ruleSet Rule set name
 * @property rule Rule name
 * @property context Action context
 */
@Serializable
data class ActionReason(
    var ruleSet: String = "",
    var rule: String = "",
    var context: ActionContext = ActionContext()
)
