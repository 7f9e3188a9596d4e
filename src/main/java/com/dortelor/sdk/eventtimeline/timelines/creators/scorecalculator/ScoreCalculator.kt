package com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator

import kotlin.math.roundToLong

/**
 * Turns a raw score into the value kept: within 0..1 and rounded to hundredths.
 */
object ScoreCalculator {
    @JvmStatic
    fun calculate(rawScore: Double): Double = (rawScore.coerceIn(0.0, 1.0) * 100).roundToLong() / 100.0
}
