/*
 * Pairs a success flag with an optional delivery run, which defaults to null.
 */
package com.bralenor.driver.protocol

import com.bralenor.deliveryrun.dto.DeliveryRunOrderDto

data class DeliveryRunResult(
        val successful: Boolean,
        val deliveryRun: DeliveryRunOrderDto? = null
)
