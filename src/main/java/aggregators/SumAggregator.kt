/*
 * Reports the total of the numbers that numbersOf extracts from a reduce map, or 0.0 when there
 * are none.
 */
package aggregators

import com.dortelor.multidecisionengine.attribute.AttributeAggregator
import com.dortelor.multidecisionengine.attribute.GroupBy

/** "sum": the total (see [numbersOf]). */
class SumAggregator(val name: String, groupBy: GroupBy) : AttributeAggregator(groupBy) {
    override val id: String = name
    /**
     * Grouping does not change the total: groups [5.0], [], [3.0] give 8.0 whether flattened or
     * summed per group.
     */
    override fun aggregate(reduceFunc: Map<String, *>): Double = numbersOf(reduceFunc, groupBy).sum()
}
