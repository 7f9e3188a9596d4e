package aggregators

import com.dortelor.multidecisionengine.attribute.AttributeAggregator
import com.dortelor.multidecisionengine.attribute.GroupBy

/**
 * "count": the number of distinct selected values (e.g. event ids) in each group, summed over
 * the groups. An event spanning two days is one visit.
 */
class CountAggregator(val name: String, groupBy: GroupBy) : AttributeAggregator(groupBy) {
    override val id: String = name
    override fun aggregate(reduceFunc: Map<String, *>): Double =
        reduceFunc.values.sumOf { (it as? Collection<*>)?.toSet()?.size ?: 0 }.toDouble()
}
