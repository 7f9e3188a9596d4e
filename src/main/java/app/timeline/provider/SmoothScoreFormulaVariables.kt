/*
 * Holds the harsh-event count and evaluation-window count the smooth-score formulas read.
 */
package app.timeline.provider

data class SmoothScoreFormulaVariables(
    val harshEventsCount: Int,
    val windowsCount: Int,
)
