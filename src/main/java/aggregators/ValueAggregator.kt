package aggregators

import com.dortelor.multidecisionengine.attribute.AttributeAggregator
import com.dortelor.multidecisionengine.attribute.GroupBy

/**
 * The numbers an aggregator works on, from a calculator's reduce map (group key -> selected
 * values). With GroupBy.ALL these are the selected values themselves; otherwise one total per
 * group, so a group without events counts as 0 (e.g. weekly trips [5.0], [], [3.0] give 5, 0, 3).
 */
fun numbersOf(reduceFunc: Map<String, *>, groupBy: GroupBy): List<Double> {
    val groups = reduceFunc.values.map { v ->
        when (v) {
            is Collection<*> -> v.filterIsInstance<Number>().map { it.toDouble() }
            is Number -> listOf(v.toDouble())
            else -> emptyList()
        }
    }
    return if (groupBy == GroupBy.ALL) groups.flatten() else groups.map { it.sum() }
}

/** "value": the first number, NaN when there is none. */
class ValueAggregator(val name: String = "value", groupBy: GroupBy) : AttributeAggregator(groupBy) {
    override val id: String = name
    override fun aggregate(reduceFunc: Map<String, *>): Double =
        numbersOf(reduceFunc, groupBy).firstOrNull() ?: Double.NaN
}
