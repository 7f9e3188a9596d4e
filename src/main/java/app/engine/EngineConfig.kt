/*
 * Groups the logging and session settings that the rule engine reads.
 */
package app.engine

data class EngineConfig(
    val logConfig: LogConfig = LogConfig(),
    val sessionConfig: SessionConfig = SessionConfig()
)
