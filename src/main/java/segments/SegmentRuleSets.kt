/*
 * Groups the work-life, leisure and mobility rule sets into one list, in that fixed order. The
 * list is built once, when the object is first accessed.
 */
package segments

import com.dortelor.multidecisionengine.models.RuleSet
import com.dortelor.multidecisionengine.rules.segments.leisure.LeisureRuleSet
import com.dortelor.multidecisionengine.rules.segments.mobility.MobilityRuleSet
import com.dortelor.multidecisionengine.rules.segments.workLife.WorkLifeRules

object SegmentRuleSets {
    val segmentRuleSets: List<RuleSet> = mutableListOf(
        WorkLifeRules.ruleSet,
        LeisureRuleSet.getRuleSet(),
        MobilityRuleSet.ruleSet
    )
}
