/*
 * Combines per-category safety scores into one OVERALL score for a transport. Each score is paired
 * with the weight for its type. Zero weights are then dropped, and the remaining weights are
 * normalized so they sum to 1 before the weighted average is passed to ScoreCalculator.calculate.
 */
package app.safetyscore

import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore
import com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator.ScoreCalculator

class SafetyScoreCalculator {

    /**
     * The weights have value equality, comparing all four doubles.
     */
    open class SafetyScoreWeights(
        val smooth: Double,
        val focus: Double,
        val legal: Double,
        val callWhileMoving: Double
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The exact class check means a DefaultSafetyWeights instance never equals a plain
            // SafetyScoreWeights, even with equal values.
            if (javaClass != other?.javaClass) return false

            other as SafetyScoreWeights

            if (smooth != other.smooth) return false
            if (focus != other.focus) return false
            if (legal != other.legal) return false
            if (callWhileMoving != other.callWhileMoving) return false

            return true
        }

        override fun hashCode(): Int {
            var result = smooth.hashCode()
            result = 31 * result + focus.hashCode()
            result = 31 * result + legal.hashCode()
            result = 31 * result + callWhileMoving.hashCode()
            return result
        }
    }

    /**
     * These defaults sum to 1.0. Because focus is 0.0, FOCUS scores are dropped by the zero-weight
     * filter.
     */
    class DefaultSafetyWeights private constructor() : SafetyScoreWeights(
        smooth = 0.2,
        focus = 0.0,
        legal = 0.4,
        callWhileMoving = 0.4
    ) {
        companion object {
            @JvmField
            val DEFAULT = DefaultSafetyWeights()
        }
    }

    fun calculateOverallScore(
        transportId: String,
        weights: SafetyScoreWeights,
        scores: List<SafetyScore?>
    ): SafetyScore? {
        // Null entries and types other than the four listed are discarded. Duplicate types are
        // each kept, so their weight counts more than once.
        val weightedScores = scores.mapNotNull {
            when (it?.type) {
                SafetyScoreType.SMOOTH -> {
                    WeightedScore(
                        value = it!!.value,
                        weight = weights.smooth
                    )
                }

                SafetyScoreType.FOCUS -> {
                    WeightedScore(value = it!!.value, weight = weights.focus)
                }

                SafetyScoreType.CALL_WHILE_MOVING -> {
                    WeightedScore(value = it!!.value, weight = weights.callWhileMoving)
                }

                SafetyScoreType.LEGAL -> {
                    WeightedScore(value = it!!.value, weight = weights.legal)
                }

                else -> null
            }
        }

        // If no score has a non-zero weight, for example an empty list, the result is null.
        val nonZeroWeightedScores = weightedScores.filter { it.weight != 0.0 }
        if (nonZeroWeightedScores.isEmpty()) {
            return null
        }

        val totalPreNormalizedWeight = nonZeroWeightedScores.sumOf { it.weight }

        // Example: SMOOTH 80 at 0.2 and LEGAL 60 at 0.4 give a total of 0.6, so 80*0.2/0.6 ≈ 26.67
        // and 60*0.4/0.6 = 40. Their sum, ≈ 66.67, is passed to calculate.
        val weightedValues =
            nonZeroWeightedScores.map { it.value * it.weight / totalPreNormalizedWeight }

        return SafetyScore(
            transportId,
            SafetyScoreType.OVERALL,
            ScoreCalculator.calculate(weightedValues.sum())
        )
    }

    private class WeightedScore(val value: Double, val weight: Double)
}
