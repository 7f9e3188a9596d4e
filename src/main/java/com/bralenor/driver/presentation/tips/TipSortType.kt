/*
 * Columns the tip list sorts by, one per header view.
 */
package com.bralenor.driver.presentation.tips

enum class TipSortType {
    ORDER_NUMBER,
    LOCATION,
    TOTAL
}
