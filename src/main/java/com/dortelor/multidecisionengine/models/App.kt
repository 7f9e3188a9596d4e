/*
 * Pairs a required app identifier with optional app, user and rule-config stores that default to
 * null.
 */
package com.dortelor.multidecisionengine.models

import kotlinx.serialization.Serializable

@Serializable
data class App(
    val appId: String,
    val appStateStore: AppStateInterface? = null,
    val userStateStore: UserStateInterface? = null,
    val ruleConfigStore: RuleConfigStateInterface? = null,
)
