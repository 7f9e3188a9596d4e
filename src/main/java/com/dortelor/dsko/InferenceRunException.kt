/*
 * Defines an empty serializable error type extending InferenceError, visible only inside this
 * module.
 */
package com.dortelor.dsko

import kotlinx.serialization.Serializable

@Serializable internal class InferenceRunException(): InferenceError()
