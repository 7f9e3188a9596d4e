package com.bralenor.driver.presentation.order

import com.bralenor.deliveryrun.dto.DeliveryOrderDto

/**
 * Callbacks for the navigate and call-customer actions on an order summary.
 */
interface OrderSummaryClickListener {
    fun onNavigateClicked()
    fun onCallCustomerClicked(order: DeliveryOrderDto)
}
