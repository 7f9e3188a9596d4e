package com.dortelor.multidecisionengine.util

import app.engine.LogConfig
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.dortelor.multidecisionengine.LogLevel
import kotlin.reflect.KClass

/**
 * Hands out the engine's kermit loggers. [init] applies a [LogConfig] to every logger, those made
 * before it included, since they share kermit's mutable configuration.
 */
object LoggerFactory {

    fun init(config: LogConfig): LoggerFactory {
        Logger.setMinSeverity(if (config.isLogEnabled) config.logLevel.toSeverity() else Severity.Assert)
        return this
    }

    fun getLogger(tag: String): Logger = Logger.withTag(tag)

    fun getLogger(type: KClass<*>): Logger = getLogger(type.simpleName ?: "MultiDecisionEngine")

    private fun LogLevel.toSeverity(): Severity = when (this) {
        LogLevel.DEBUG -> Severity.Debug
        LogLevel.INFO -> Severity.Info
        LogLevel.WARNING -> Severity.Warn
        LogLevel.ERROR -> Severity.Error
    }
}

/** The Java-facing form of [LoggerFactory], as `LoggerProvider.Companion.getLogger(tag)`. */
class LoggerProvider {
    companion object {
        fun getLogger(tag: String): Logger = LoggerFactory.getLogger(tag)
    }
}
