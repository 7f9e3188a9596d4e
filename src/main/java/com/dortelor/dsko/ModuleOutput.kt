package com.dortelor.dsko

/**
 * The output of a pipeline: a message, with key/value attributes on success or an error detail on
 * failure. The message is the output's name.
 */
abstract class ModuleOutput : Named {
    abstract val message: String

    open val payload: Map<String, String>
        get() = emptyMap()

    open val error: InferenceError?
        get() = null

    override fun getName(): String = message

    open fun getAttributes(): Map<String, String> = payload

    open fun getDetail(): InferenceError? = error
}
