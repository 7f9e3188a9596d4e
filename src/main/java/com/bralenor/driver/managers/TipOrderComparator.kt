/*
 * Orders tips ascending by each tip's getLast3DigitOrderNumber value; compareValues sorts null
 * values first.
 */
package com.bralenor.driver.managers

import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.extensions.getLast3DigitOrderNumber
import kotlin.comparisons.compareValues

class TipOrderComparator : Comparator<TipDto> {
    override fun compare(o1: TipDto, o2: TipDto): Int {
        return compareValues(o1.getLast3DigitOrderNumber(), o2.getLast3DigitOrderNumber())
    }
}
