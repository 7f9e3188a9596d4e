package aggregators

import com.dortelor.multidecisionengine.attribute.AttributeAggregator
import com.dortelor.multidecisionengine.attribute.GroupBy

/** "max": the largest number (see [numbersOf]), 0 when there is none. */
class MaxAggregator(val name: String, groupBy: GroupBy) : AttributeAggregator(groupBy) {
    override val id: String = name
    override fun aggregate(reduceFunc: Map<String, *>): Double = numbersOf(reduceFunc, groupBy).maxOrNull() ?: 0.0
}
