/*
 * Combines sixteen work-life segment rules into a single RuleSet, "SegmentsWorkLife", which is
 * triggered by TIME_TRIGGER_CHECK_SEGMENTS. The set is built once, in the object's init block.
 */
package com.dortelor.multidecisionengine.rules.segments.workLife

import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.RuleSet

object WorkLifeRules {
    val ruleSet: RuleSet

    init {
        // Nine rules come from getter functions. The other seven are top-level vals, so this set
        // holds those exact instances along with their shared actions.
        val list: MutableList<Rule> = mutableListOf(
            EarlyBirdRules.getEarlyBirdRule(),
            FullTimeWorkerRules.getFulltimeWorkerRule(),
            HomebodyRules.getHomebodyRule(),
            HomeBoundRules.getHomeBoundRule(),
            HomeWorkerRules.getHomeWorkerRule(),
            LateWorkerRules.getLateWorkerRule(),
            NightOwlRules.getNightOwlRule(),
            NightWorkerRules.getNightWorkerRule(),
            PartTimeWorkerRules.getPartTimeWorkerRule(),
            sleepDeprivedRule,
            socialActivityRule,
            studentRule,
            uberParentRule,
            workaholicRule,
            workLifeBalanceRule,
            workTravellerRule
        )

        ruleSet = RuleSet(
            ruleSetId = "SegmentsWorkLife",
            triggerTypes = mutableListOf("TIME_TRIGGER_CHECK_SEGMENTS"),
            rules = list
        )
    }
}
