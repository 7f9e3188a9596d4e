package com.dortelor.multidecisionengine.rules.segments.mobility

import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.RuleSet

/**
 *
 * This is the mobility rule set of engine. This rule set will have all mobility rules
 * which are responsible for giving out mobility based segments.
 */
object MobilityRuleSet {
    /**
     * Assigned once in init. Rules keep the order in which they are added below.
     */
    val ruleSet: RuleSet

    init {
        val rulesList = mutableListOf<Rule>()

        // Add all mobility rules in this list as of now.
        rulesList.add(dieHardDriverRule)
        rulesList.add(EasyCommuterRules.getEasyCommuterRule())
        rulesList.add(FrequentFlyerRules.getFrequentFlyerRule())
        rulesList.add(greenCommuterRule)
        rulesList.add(HeavyCommuterRules.getHeavyCommuterRule())
        rulesList.add(LongCommuterRules.getLongCommuterRule())
        rulesList.add(mobilityRule)
        rulesList.add(normalCommuterRule)
        rulesList.add(publicTransportCommuterRule)
        rulesList.add(publicTransportUserRule)
        rulesList.add(ShortCommuterRules.getShortCommuterRule())

        // Only TIME_TRIGGER_CHECK_SEGMENTS is listed, matching the single trigger each mobility
        // rule shown here requires.
        val requiredTriggers = mutableListOf<String>()
        // Add all the mobility trigger here, as of now.
        requiredTriggers.add(TIME_TRIGGER_CHECK_SEGMENTS)

        ruleSet = RuleSet(
            ruleSetId = "SegmentsMobility",
            triggerTypes = requiredTriggers,
            rules = rulesList
        )
    }
}
