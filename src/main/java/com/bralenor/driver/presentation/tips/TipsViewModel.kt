/*
 * Holds the selected delivery order and exposes its first address line and short order number.
 * Both are null while no order is set.
 */
package com.bralenor.driver.presentation.tips

import androidx.lifecycle.ViewModel
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.driver.util.extensions.getAddressLine1
import com.bralenor.driver.util.extensions.getLast3DigitOrderNumber

class TipsViewModel : ViewModel() {
    var order: DeliveryOrderDto? = null

    fun getAddress() = order?.getAddressLine1()

    fun getOrderNumber() = order?.getLast3DigitOrderNumber()
}
