/*
 * Provides an empty serializable base class, left open so other classes can extend it.
 */
package com.dortelor.dsko

import kotlinx.serialization.Serializable

@Serializable open class InferenceInput
