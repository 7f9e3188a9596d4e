package aggregators

import com.dortelor.multidecisionengine.attribute.AttributeAggregator
import com.dortelor.multidecisionengine.attribute.GroupBy

/** "min": the smallest number (see [numbersOf]), 0 when there is none. */
class MinAggregator(val name: String, groupBy: GroupBy) : AttributeAggregator(groupBy) {
    override val id: String = name
    override fun aggregate(reduceFunc: Map<String, *>): Double = numbersOf(reduceFunc, groupBy).minOrNull() ?: 0.0
}
