package com.dortelor.multidecisionengine.models.actions

import kotlinx.serialization.Serializable

/**
 * The Alarm action class
 */
@Serializable
data class Alarm(
    /**
     * date time string
     */
    val dateTimeString: String,

    /**
     * id of the trigger
     */
    val triggerId: String,
)
