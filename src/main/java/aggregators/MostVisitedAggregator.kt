package aggregators

import com.dortelor.multidecisionengine.attribute.AttributeAggregator
import com.dortelor.multidecisionengine.attribute.GroupBy

/**
 * "most_visited", over a value -> occurrences map: the highest count; the value itself is kept
 * in extraAttribute under "most_visited". 0 when nothing was visited.
 */
class MostVisitedAggregator(val name: String, groupBy: GroupBy) : AttributeAggregator(groupBy) {
    override val id: String = name
    override fun aggregate(reduceFunc: Map<String, *>): Double {
        val top = reduceFunc.entries.filter { it.value is Number }.maxByOrNull { (it.value as Number).toDouble() }
            ?: return 0.0
        extraAttribute[id] = top.key
        return (top.value as Number).toDouble()
    }
}
