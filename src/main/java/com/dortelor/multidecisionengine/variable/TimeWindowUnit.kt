/*
 * Window units, matched by exact case-sensitive name; unmatched units become NONE.
 */
package com.dortelor.multidecisionengine.variable

enum class TimeWindowUnit {
    days,
    day,
    events,
    event,
    datetime,
    NONE
}
