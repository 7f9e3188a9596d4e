package app.engine

import com.dortelor.multidecisionengine.models.RuleSet

/**
 * Orders rule sets by descending priority.
 */
class RuleSetPriorityComparator : Comparator<RuleSet> {
    /**
     * Arguments are reversed for descending order, e.g. priorities 1 and 5 sort as 5, 1.
     */
    override fun compare(first: RuleSet, second: RuleSet): Int {
        return compareValues(second.priority, first.priority)
    }
}
