/*
 * Names three tip input categories: cash, electronic and total paid.
 */
package com.bralenor.driver.presentation.tips

enum class TipInputItemType {
    CASH,
    ELECTRONIC,
    TOTAL_PAID
}
