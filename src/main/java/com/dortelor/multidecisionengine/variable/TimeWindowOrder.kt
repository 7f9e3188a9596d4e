/*
 * Orders a window may take; NONE makes every windowed event check fail.
 */
package com.dortelor.multidecisionengine.variable

enum class TimeWindowOrder {
    latest, NONE
}
