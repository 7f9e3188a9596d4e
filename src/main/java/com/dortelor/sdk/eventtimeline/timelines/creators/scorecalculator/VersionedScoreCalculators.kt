/*
 * Picks the score calculator to hand out for each kind of score, based on the score version held
 * by the configuration manager. Every getter reads the version again through configVersion, so a
 * changed setting takes effect on the next call without rebuilding this object. Version 2 selects
 * the V2 focus, legal and smooth calculators, and any other value, such as 1 or 3, falls back to
 * V1.
 */
package com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator

import weltarex.CallWhileMovingScorer
import weltarex.TimelineCreatorFactory
import com.dortelor.sdk.configuration.ConfigurationManager
import dratafen.CubicFocusCalculator
import dratafen.LinearFocusCalculator
import dratafen.PhoneUsageCreatorFactory
import app.timeline.query.HarshScoresCalculatorV1
import app.timeline.query.TransportTimelineSource
import app.solrobex.SolroBexCalculatorV1
import app.solrobex.SolroBexCalculatorV2
import app.solrobex.VenueMetrics
import app.timeline.provider.SmoothScoreCalculatorV1
import app.timeline.provider.SmoothScoreCalculatorV2
import app.timeline.provider.TransportTimelineProvider

internal class VersionedScoreCalculators(
    private val configurationManager: ConfigurationManager,
    private val cwmV1: CallWhileMovingScorer,
    private val focusV1: LinearFocusCalculator,
    private val focusV2: CubicFocusCalculator,
    private val legalV1: SolroBexCalculatorV1,
    private val legalV2: SolroBexCalculatorV2,
    private val smoothV1: SmoothScoreCalculatorV1,
    private val smoothV2: SmoothScoreCalculatorV2,
    private val harshScoresV1: HarshScoresCalculatorV1) {

    // Configured score version; 2 selects the V2 calculators where one exists.
    private val configVersion: Int
        get() = configurationManager.scoreVersion

    /**
     * Returns the single call-while-moving scorer whatever version is configured.
     */
    fun getCwmCalculator(): TimelineCreatorFactory {
        return cwmV1
    }

    /**
     * A version of 2 returns the cubic calculator, and every other value, including 0, returns the
     * linear one.
     */
    fun getFocusCalculator(): PhoneUsageCreatorFactory {
        if (configVersion == 2) {
            return focusV2
        } else {
            return focusV1
        }
    }

    /**
     * Both branches return harshScoresV1, so the configured version does not change the result.
     */
    fun getHarshScoresCalculator(): TransportTimelineSource {
        if (configVersion == 2) {
            return harshScoresV1
        } else {
            return harshScoresV1
        }
    }

    fun getLegalCalculator(): VenueMetrics {
        if (configVersion == 2) {
            return legalV2
        } else {
            return legalV1
        }
    }

    fun getSmoothCalculator(): TransportTimelineProvider {
        if (configVersion == 2) {
            return smoothV2
        } else {
            return smoothV1
        }
    }

}
