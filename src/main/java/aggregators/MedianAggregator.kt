package aggregators

import com.dortelor.multidecisionengine.attribute.AttributeAggregator
import com.dortelor.multidecisionengine.attribute.GroupBy

/** "median": the middle number, or the mean of the two middle ones; NaN when there is none. */
class MedianAggregator(val name: String, groupBy: GroupBy) : AttributeAggregator(groupBy) {
    override val id: String = name
    override fun aggregate(reduceFunc: Map<String, *>): Double {
        val sorted = numbersOf(reduceFunc, groupBy).sorted()
        if (sorted.isEmpty()) return Double.NaN
        val mid = sorted.size / 2
        return if (sorted.size % 2 == 1) sorted[mid] else (sorted[mid - 1] + sorted[mid]) / 2
    }
}
