/*
 * Declares an empty, serializable base type for inference error details.
 */
package com.dortelor.dsko

import kotlinx.serialization.Serializable

/**
 * It is open and has no members, so subclasses can add error fields.
 */
@Serializable
open class InferenceError {

}
