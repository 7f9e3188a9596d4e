/*
 * Holds a logging switch and a minimum level, defaulting to enabled at INFO.
 */
package app.engine

import com.dortelor.multidecisionengine.LogLevel

data class LogConfig(
    val isLogEnabled: Boolean = true,
    val logLevel: LogLevel = LogLevel.INFO
)
