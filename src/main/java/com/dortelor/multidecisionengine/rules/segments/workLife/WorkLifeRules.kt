package com.dortelor.multidecisionengine.rules.segments.workLife

import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.RuleSet

object WorkLifeRules {
    val ruleSet: RuleSet

    init {
        // A rule joins this set only by being listed here. Each rule shown listens on
        // TIME_TRIGGER_CHECK_SEGMENTS, the event this set registers for.
        val list: MutableList<Rule> = mutableListOf(
            earlyBirdRule,
            fulltimeWorkerRule,
            homebodyRule,
            homeBoundRule,
            homeWorkerRule,
            lateWorkerRule,
            nightOwlRule,
            nightWorkerRule,
            partTimeWorkerRule,
            sleepDeprivedRule,
            socialActivityRule,
            studentRule,
            uberParentRule,
            workaholicRule,
            workLifeBalanceRule,
            workTravellerRule
        )

        ruleSet = RuleSet(
            name = "SegmentsWorkLife",
            events = mutableListOf("TIME_TRIGGER_CHECK_SEGMENTS"),
            rulesList = list
        )
    }
}
