/*
 * Builds one RuleSet named "SegmentsLeisure" from nine leisure segment rules, all tied to the
 * TIME_TRIGGER_CHECK_SEGMENTS trigger, and returns that same instance on every call to getRuleSet.
 */
package com.dortelor.multidecisionengine.rules.segments.leisure

import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.RuleSet

object LeisureRuleSet {

    /**
     * physicalActivityRule is a top-level value from PhysicalActivity.kt, while the other eight
     * rules come from getter calls made once when this object is first initialized.
     */
    private val rule: MutableList<Rule> = mutableListOf(
            BarGoerRules.getBarGoerRule(),
            FoodieRules.getFoodieRule(),
            HealthyBikerRules.getHealthyBikerRule(),
            HealthyWalkerRules.getHealthyWalkerRule(),
            NatureLoverRules.getNatureLoverRule(),
            physicalActivityRule,
            RestoLoverRules.getRestoLoverRule(),
            ShopaholicRules.getShopaholicRule(),
            SportiveRules.getSportiveRule())

    private val ruleSet = RuleSet("SegmentsLeisure",
            mutableListOf("TIME_TRIGGER_CHECK_SEGMENTS"),
            rule)

    fun getRuleSet(): RuleSet {
        return ruleSet
    }
}
