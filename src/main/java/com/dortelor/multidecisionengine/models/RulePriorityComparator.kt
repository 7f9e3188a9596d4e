package com.dortelor.multidecisionengine.models

/**
 * Comparator that orders Rule objects by descending priority.
 */
class RulePriorityComparator : Comparator<Rule> {

    /**
     * Compares the priorities of two Rule objects.
     *
     * @param p0 The first Rule object to compare.
     * @param p1 The second Rule object to compare.
     * @return An integer indicating the order of the two Rule objects.
     * - A negative value if the priority of [p0] is greater than the priority of [p1].
     * - Zero if the priorities of [p0] and [p1] are equal.
     * - A positive value if the priority of [p0] is less than the priority of [p1].
     */
    override fun compare(p0: Rule, p1: Rule): Int {
        // Arguments are swapped to sort in descending order, so priority 3 sorts before priority
        // 1.
        return compareValues(p1.priority, p0.priority)
    }
}
