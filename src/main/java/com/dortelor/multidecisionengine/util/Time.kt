package com.dortelor.multidecisionengine.util

import kotlinx.serialization.Serializable

/** A local time of day, e.g. Time(7, 30) for 07:30. */
@Serializable
data class Time(val hour: Int, val minute: Int)
