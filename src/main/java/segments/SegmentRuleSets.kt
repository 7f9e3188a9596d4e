package segments

import com.dortelor.multidecisionengine.models.l
import com.dortelor.multidecisionengine.rules.segments.leisure.g
import com.dortelor.multidecisionengine.rules.segments.mobility.e
import com.dortelor.multidecisionengine.rules.segments.workLife.j

object SegmentRuleSets {
    /**
     * The backing list is mutable, but callers only see a read-only List.
     */
    val segmentRuleSets: List<l> = mutableListOf(
        j.ruleSet,
        g.ruleSet,
        e.ruleSet
    )
}
