package com.dortelor.multidecisionengine.attribute

/**
 * Selection attributes method.
 */

enum class SelectBy {
    /**
     * EVENT records each event id once, and DAY records one entry per event and day.
     */
    EVENT, DAY
}
