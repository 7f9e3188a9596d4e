package com.dortelor.dsko

import kotlinx.serialization.Serializable

@Serializable internal open class InferenceInput
