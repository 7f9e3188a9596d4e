/*
 * Tests one event. It reads the chosen attribute from the record and compares it with a fixed
 * target through the operation. The companion builds constant conditions on TRUE.
 */
package com.dortelor.multidecisionengine.attribute

import app.events.EventRecord

class Condition(
    val selectType: SelectAttributes,
    val opt: Operation,
    val targetValue: Any,
) {
    companion object {
        fun alwaysFalse() = Condition(SelectAttributes.TRUE, Operation.EQL, false)
        fun alwaysTrue() = Condition(SelectAttributes.TRUE, Operation.EQL, true)
    }

    fun eval(e: EventRecord): Boolean {
        return when (this.selectType) {
            else -> {
                val v = this.selectType.get(e)
                // Only the value half of the pair is compared; the group key from get is dropped.
                this.opt.eval(v.second, this.targetValue)
            }
        }
    }
}
