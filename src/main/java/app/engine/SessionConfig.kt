/*
 * Per-session settings; output config defaults to a fresh ActionResultOutputConfig.
 */
package app.engine

data class SessionConfig(
    val actionResultOutputConfig: ActionResultOutputConfig = ActionResultOutputConfig()
)
