package aggregators

import com.dortelor.multidecisionengine.attribute.AttributeAggregator
import com.dortelor.multidecisionengine.attribute.GroupBy

/** "mean": the mean, NaN when there is no number (see [numbersOf]). */
class MeanAggregator(val name: String, groupBy: GroupBy) : AttributeAggregator(groupBy) {
    override val id: String = name
    override fun aggregate(reduceFunc: Map<String, *>): Double = numbersOf(reduceFunc, groupBy).average()
}
