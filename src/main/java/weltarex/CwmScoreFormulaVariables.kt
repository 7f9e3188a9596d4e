/*
 * Call time and total transport time that feed the call-while-moving score.
 */
package weltarex

data class CwmScoreFormulaVariables(
    val callDurationDuringTransport: Long,
    val transportDuration: Long
)
