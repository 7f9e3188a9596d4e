/*
 * Two-valued outcome of an evaluation: SUCCESS or FAILED.
 */
package com.dortelor.multidecisionengine.models.actions

enum class EvaluationResult{
    SUCCESS,
    FAILED
}
