package aggregators

import com.dortelor.multidecisionengine.attribute.AttributeAggregator
import com.dortelor.multidecisionengine.attribute.GroupBy

/**
 * "perc_<value>", over a value -> occurrences map: the share (0..1) of the occurrences that are
 * <value>, e.g. perc_car over {car=3, walking=1} gives 0.75. NaN when there is no occurrence.
 */
class PercentileAggregator(val name: String, groupBy: GroupBy) : AttributeAggregator(groupBy) {
    override val id: String = name
    override fun aggregate(reduceFunc: Map<String, *>): Double {
        val counts = reduceFunc.mapValues { (it.value as? Number)?.toDouble() ?: 0.0 }
        return (counts[name.removePrefix("perc_")] ?: 0.0) / counts.values.sum()
    }
}
