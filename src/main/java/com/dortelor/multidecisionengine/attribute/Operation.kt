/*
 * Comparison operators that conditions apply between an event attribute value and a fixed target.
 */
package com.dortelor.multidecisionengine.attribute

enum class Operation(val strOpt: String) {
    EQL("=="), NEQL("!="), GT(">"), LT("<"), GTE(">="), LTE("<="), HAS("has"), NOT_HAS("!has");

    fun eval(d1: Any?, d2: Any): Boolean {
        return when (this) {
            EQL -> d1 == d2
            NEQL -> d1 != d2
            // Ordering tests hold only when both sides are Double, so an Int or Long target, or a
            // null value, gives false.
            GT -> (d1 is Double) && (d2 is Double) && d1 > d2
            LT -> (d1 is Double) && (d2 is Double) && d1 < d2
            GTE -> (d1 is Double) && (d2 is Double) && d1 >= d2
            LTE -> (d1 is Double) && (d2 is Double) && d1 <= d2
            // HAS and NOT_HAS need a list as the first value; with any other value, null included,
            // both are false.
            HAS -> (d1 is List<*>) && d1.contains(d2)
            NOT_HAS -> (d1 is List<*>) && !d1.contains(d2)
        }
    }
}
